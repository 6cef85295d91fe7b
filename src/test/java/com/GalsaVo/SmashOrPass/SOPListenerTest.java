/*
 * Drives voting in the /sop menu. Players open a menu with a command, and "click 2" smashes or
 * "click 6" passes its target. The effects are checked in the transcript, including the target's
 * title, and in the saved data.dat.
 */
package com.GalsaVo.SmashOrPass;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.util.Arrays;

import org.bukkit.configuration.file.YamlConfiguration;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Voting in the /sop menu, through the stand-in server as it loads the plugin. */
class SOPListenerTest {

	@TempDir
	File dir;

	/**
	 * Goes to the target's entry by offline UUID, the same key the plugin writes.
	 */
	private static String path(String name) {
		return "PlayerData." + StandIn.uuid(name);
	}

	@Test
	void smashRecordsTheVote() throws Exception {
		StandIn server = new StandIn(dir);
		// The default cooldown applies, but this is Alice's first vote, so it goes through.
		String out = server.run("join Alice", "op Alice", "join Bob", "Alice /sop Bob", "Alice click 2");
		YamlConfiguration saved = server.saved();
		assertEquals(Arrays.asList("Alice"), saved.getStringList(path("Bob") + ".SmashedBy"));
		assertEquals(1, saved.getLong(path("Bob") + ".Smashes"));
		assertTrue(out.contains("[Alice] §dYou smashed §eBob§d!"), out);
		assertTrue(out.contains("[Bob] title: §dSmashed! | §eAlice §7smashed you"), out);
		// SOPListener closes the menu as its last step, and the cancelled click is reported after
		// that.
		assertTrue(out.contains("[Alice] closes the menu\n[Alice] click on slot 2 cancelled"), out);
	}

	@Test
	void passThenASecondVoteForTheSameTarget() throws Exception {
		// A cooldown of 0 lets Alice and Carol vote again at once, so only the already-voted check
		// can refuse them.
		StandIn.write(dir, "config.yml", "general:\n  cooldown-time: 0\n");
		StandIn server = new StandIn(dir);
		// Slot 4 holds the head, so clicking it is cancelled but records nothing.
		String out = server.run("join Alice", "op Alice", "join Bob", "Alice /sop Bob", "Alice click 4", "Alice click 6");
		assertTrue(out.contains("[Alice] click on slot 4 cancelled"), out);
		assertTrue(out.contains("[Alice] §7You passed §eBob§7."), out);
		assertTrue(out.contains("[Bob] title: §7Passed | §eAlice §7passed you"), out);
		// Alice passed Bob and then tries to smash him, and Carol smashed him and then tries to
		// pass. Either list blocks any second vote on the same target.
		out = server.run("join Carol", "op Carol", "Carol /sop Bob", "Carol click 2", "Alice /sop Bob", "Alice click 2",
				"Carol /sop Bob", "Carol click 6");
		assertTrue(out.contains("[Alice] §cYou have already voted for this player."), out);
		assertTrue(out.contains("[Carol] §cYou have already voted for this player."), out);
		YamlConfiguration saved = server.saved();
		assertEquals(Arrays.asList("Alice"), saved.getStringList(path("Bob") + ".PassedBy"));
		assertEquals(1, saved.getLong(path("Bob") + ".Passes"));
		assertEquals(Arrays.asList("Carol"), saved.getStringList(path("Bob") + ".SmashedBy"));
	}

	@Test
	void aVoteInsideTheCooldownRecordsNothing() throws Exception {
		StandIn server = new StandIn(dir);
		// The second vote goes to a different target, so only the default cooldown can refuse it.
		String out = server.run("join Alice", "op Alice", "join Bob", "join Carol", "Alice /sop Bob", "Alice click 2",
				"Alice /sop Carol", "Alice click 2");
		assertTrue(out.contains("[Alice] §cPlease wait a little before you vote again."), out);
		assertFalse(out.contains("[Carol] title"), out);
		// The refused vote leaves no entry for Carol at all.
		assertEquals(null, server.saved().getString(path("Carol")));
	}

	@Test
	void eachVoteLandsOnItsOwnMenusTarget() throws Exception {
		StandIn server = new StandIn(dir);
		// Both menus are open before either click, so each vote has to follow the head in its own
		// menu.
		server.run("join Alice", "op Alice", "join Bob", "join Carol", "op Carol", "Alice /sop Bob", "Carol /sop Alice",
				"Alice click 2", "Carol click 6");
		YamlConfiguration saved = server.saved();
		assertEquals(Arrays.asList("Alice"), saved.getStringList(path("Bob") + ".SmashedBy"));
		assertEquals(Arrays.asList("Carol"), saved.getStringList(path("Alice") + ".PassedBy"));
	}
}
