// Stand-in for Minecraft's Commands. No command engine is rebuilt: each command given is kept, in
// order, so that it can be read back.
package net.minecraft.commands;

import java.util.ArrayList;
import java.util.List;

public class Commands {
    private final List<String> performed = new ArrayList<>();

    /** performCommand */
    public int m_82117_(CommandSourceStack source, String command) {
        performed.add(command);
        return 1;
    }

    /** Host side: the commands performed so far. */
    public List<String> performed() {
        return List.copyOf(performed);
    }
}
