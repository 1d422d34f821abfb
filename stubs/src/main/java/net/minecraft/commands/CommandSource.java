// Stand-in for Minecraft's CommandSource: who runs a command.
package net.minecraft.commands;

public interface CommandSource {
    /** NULL: nobody. */
    CommandSource f_80164_ = new CommandSource() {
    };
}
