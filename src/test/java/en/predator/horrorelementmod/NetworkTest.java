/*
 * Registers two empty message types on the mod's packet channel and checks the results. Ids must
 * follow call order from 0. The channel must be named horror_element_mod:horror_element_mod and
 * report protocol "1". Both sides must accept "1" and reject "2".
 */
package en.predator.horrorelementmod;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.network.simple.SimpleChannel;

import org.junit.jupiter.api.Test;

class NetworkTest {
	record First() {
	}

	record Second() {
	}

	@Test
	void messagesGetIdsInCallOrderOnTheVersionOneChannel() {
		// Ids 0 and 1 hold only if nothing was added to PACKET_HANDLER before these two calls in
		// this JVM.
		HorrorElementModMod.addNetworkMessage(First.class, (message, buffer) -> {}, buffer -> new First(), (message, context) -> {});
		HorrorElementModMod.addNetworkMessage(Second.class, (message, buffer) -> {}, buffer -> new Second(), (message, context) -> {});
		SimpleChannel channel = HorrorElementModMod.PACKET_HANDLER;
		assertEquals(0, channel.messageId(First.class));
		assertEquals(1, channel.messageId(Second.class));
		assertEquals(new ResourceLocation("horror_element_mod:horror_element_mod"), channel.name);
		assertEquals("1", channel.networkProtocolVersion.get());
		assertTrue(channel.clientAcceptedVersions.test("1") && channel.serverAcceptedVersions.test("1"));
		assertFalse(channel.clientAcceptedVersions.test("2") || channel.serverAcceptedVersions.test("2"));
	}
}
