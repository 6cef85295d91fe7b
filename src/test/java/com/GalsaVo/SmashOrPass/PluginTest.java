/*
 * Drives the plugin's commands and menus end to end. Each test builds a StandIn over a fresh
 * temporary folder, feeds it console lines, and checks either the printed transcript or the
 * data.dat that saved() reads back. A line that starts with a player's name runs as that player,
 * and a line that starts with a slash runs as the console. Files written with StandIn.write before
 * the StandIn is built are what the plugin finds when it loads.
 */
package com.GalsaVo.SmashOrPass;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.bukkit.configuration.file.YamlConfiguration;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The commands and menus, through the stand-in server as it loads the plugin. */
class PluginTest {

	/**
	 * Bob's entry is keyed by his offline UUID, which is how the plugin finds it. The counts, 2
	 * and 1, agree with the list lengths. Tests swap the bracketed lists by text replacement to
	 * get other voter counts.
	 */
	private static final String BOB = "PlayerData:\n  " + StandIn.uuid("Bob") + ":\n"
			+ "    SmashedBy: [Carol, Dave]\n    PassedBy: [Eve]\n    Smashes: 2\n    Passes: 1\n";

	/**
	 * JUnit gives each test a new empty folder, so config and data from one test never reach
	 * another.
	 */
	@TempDir
	File dir;

	@Test
	void enableWritesConfigAndData() throws Exception {
		// Building the StandIn alone enables the plugin, so both files exist before any command
		// runs.
		StandIn server = new StandIn(dir);
		assertTrue(new File(server.data, "config.yml").isFile());
		assertTrue(new File(server.data, "data.dat").isFile());
	}

	@Test
	void sopOpensTheMenuWithTheTargetsHeadAndCounts() throws Exception {
		StandIn.write(dir, "data.dat", BOB);
		// Alice is opped so the permission checks pass. Bob has to join, because /sop refuses a
		// name that is not online.
		String out = new StandIn(dir).run("join Alice", "op Alice", "join Bob", "Alice /sop Bob");
		assertTrue(out.contains("[Alice] opens \"§5Smash or Pass?\" (9 slots)"), out);
		assertTrue(out.contains("slot 2: RED_ROSE:0 \"§dSmash\""), out);
		// The head's owner is Bob. SOPListener reads that owner to decide whose votes a click
		// changes.
		assertTrue(out.contains("slot 4: SKULL_ITEM:3 \"§eBob\" lore [§dSmashes: 2, §6Passes: 1] owner Bob"), out);
		assertTrue(out.contains("slot 6: INK_SACK:3 \"§6Pass\""), out);
	}

	@Test
	void smashesAndPassesShowTheCounts() throws Exception {
		StandIn.write(dir, "data.dat", BOB);
		// Bob never joins here, yet both count menus open, so these commands read the counts from
		// data alone.
		String out = new StandIn(dir).run("join Alice", "op Alice", "Alice /smashes Bob", "Alice /passes Bob");
		assertTrue(out.contains("\"§dSmash Count\" (9 slots)\n  slot 4: SKULL_ITEM:3 \"§eBob\" lore [§dSmashed 2 times] owner Bob"), out);
		assertTrue(out.contains("\"§6Pass Count\" (9 slots)\n  slot 4: SKULL_ITEM:3 \"§eBob\" lore [§6Passed 1 times] owner Bob"), out);
	}

	@Test
	void smashedAndPassedShowTheVotersHeadsInRowsOfNine() throws Exception {
		// Ten smashers need two rows of nine, so the menu has 18 slots. The tenth voter, V9, lands
		// in slot 9, the first slot of the second row.
		StandIn.write(dir, "data.dat", BOB.replace("[Carol, Dave]", "[V0, V1, V2, V3, V4, V5, V6, V7, V8, V9]"));
		String out = new StandIn(dir).run("join Alice", "op Alice", "Alice /smashed Bob", "Alice /passed Bob");
		assertTrue(out.contains("\"§dSmashed By\" (18 slots)"), out);
		assertTrue(out.contains("slot 9: SKULL_ITEM:3 \"§eV9\" lore null owner V9"), out);
		// A single voter still gets a full row of 9 slots, with the head in slot 0.
		assertTrue(out.contains("\"§6Passed By\" (9 slots)\n  slot 0: SKULL_ITEM:3 \"§eEve\" lore null owner Eve"), out);
	}

	@Test
	void smashedAndPassedShowTheFirst54Of60Voters() throws Exception {
		List<String> names = new ArrayList<>();
		for (int i = 0; i < 60; i++) {
			names.add("V" + i);
		}
		// Both lists get the same 60 names, V0 to V59.
		StandIn.write(dir, "data.dat", BOB.replace("[Carol, Dave]", names.toString()).replace("[Eve]", names.toString()));
		StandIn server = new StandIn(dir);
		// One server serves both commands. Each run resets the output, so each check sees only
		// that command's transcript.
		for (String command : Arrays.asList("passed", "smashed")) {
			String out = server.run("join Alice", "op Alice", "Alice /" + command + " Bob");
			// Six rows of nine, 54 slots, is the most shown. V0 to V53 fill slots 0 to 53, and V54
			// to V59 are left out without an error.
			assertTrue(out.contains("(54 slots)"), out);
			assertTrue(out.contains("slot 53: SKULL_ITEM:3 \"§eV53\" lore null owner V53"), out);
			assertFalse(out.contains("V54") || out.contains("Error"), out);
		}
	}

	@Test
	void clicksInTheStatsMenusAreCancelled() throws Exception {
		StandIn.write(dir, "data.dat", BOB);
		StandIn server = new StandIn(dir);
		server.run("join Alice", "op Alice");
		// Each run opens a fresh menu before the click, so every one of the four menus is checked
		// on its own.
		assertTrue(server.run("Alice /smashes Bob", "Alice click 4").contains("[Alice] click on slot 4 cancelled"));
		assertTrue(server.run("Alice /passes Bob", "Alice click 4").contains("[Alice] click on slot 4 cancelled"));
		assertTrue(server.run("Alice /smashed Bob", "Alice click 1").contains("[Alice] click on slot 1 cancelled"));
		assertTrue(server.run("Alice /passed Bob", "Alice click 0").contains("[Alice] click on slot 0 cancelled"));
	}

	@Test
	void sopreloadRereadsTheConfigAndWritesTheData() throws Exception {
		StandIn server = new StandIn(dir);
		// The config is written after the plugin has loaded, so only the reload can pick it up.
		// Keys it leaves out fall back to the jar's config.yml.
		StandIn.write(dir, "config.yml", "messages:\n  reload-message: Reloaded anew\n");
		// data.dat is deleted first, so its reappearance shows that /sopreload writes the data as
		// well.
		assertTrue(new File(server.data, "data.dat").delete());
		assertTrue(server.run("/sopreload").contains("[console] Reloaded anew"));
		assertTrue(new File(server.data, "data.dat").isFile());
		assertTrue(server.run("join Alice", "op Alice", "Alice /sopreload").contains("[Alice] Reloaded anew"));
	}

	@Test
	void sopreloadAppliesChangedMessagesAndCooldown() throws Exception {
		StandIn server = new StandIn(dir);
		// Alice's smash on Bob starts her cooldown under the default config.
		server.run("join Alice", "op Alice", "join Bob", "join Carol", "Alice /sop Bob", "Alice click 2");
		StandIn.write(dir, "config.yml", "messages:\n  no-player: Name someone\ngeneral:\n  cooldown-time: 0\n");
		// Carol's vote right after Bob's is accepted only because the reloaded cooldown-time of 0
		// is in force. SOPListenerTest shows the default cooldown refusing such a vote.
		String out = server.run("/sopreload", "Alice /sop", "Alice /sop Carol", "Alice click 2");
		assertTrue(out.contains("[Alice] Name someone"), out);
		assertEquals(Arrays.asList("Alice"), server.saved().getStringList("PlayerData." + StandIn.uuid("Carol") + ".SmashedBy"));
	}

	@Test
	void sopclearClearsWhatItNamesAndSaves() throws Exception {
		// The second copy loses its header and takes Carol's UUID, so both entries sit under one
		// PlayerData map with identical votes.
		StandIn.write(dir, "data.dat", BOB + BOB.replace("PlayerData:\n", "").replace(StandIn.uuid("Bob"), StandIn.uuid("Carol")));
		StandIn server = new StandIn(dir);
		server.run("join Alice", "op Alice");
		String bob = "PlayerData." + StandIn.uuid("Bob");
		assertTrue(server.run("Alice /sopclear Bob smash").contains("[Alice] §aThe votes of Bob have been cleared."));
		YamlConfiguration saved = server.saved();
		assertEquals(0, saved.getLong(bob + ".Smashes"));
		assertTrue(saved.getStringList(bob + ".SmashedBy").isEmpty());
		// Clearing smash leaves the pass side alone: Eve is still listed.
		assertEquals(Arrays.asList("Eve"), saved.getStringList(bob + ".PassedBy"));
		server.run("Alice /sopclear Bob pass", "Alice /sopclear Carol all");
		saved = server.saved();
		assertEquals(0, saved.getLong(bob + ".Passes"));
		assertTrue(saved.getStringList(bob + ".PassedBy").isEmpty());
		// all removes Carol's whole entry, so even the bare path reads as null.
		assertEquals(null, saved.getString("PlayerData." + StandIn.uuid("Carol")));
	}

	@Test
	void commandsRefuseWhatTheyCheck() throws Exception {
		StandIn.write(dir, "data.dat", BOB);
		StandIn server = new StandIn(dir);
		String out = server.run("/sop Bob", "/passes Bob", "/sopclear Bob all");
		// Splitting with limit -1 keeps trailing empty pieces, so a match at the very end still
		// counts. Three messages give four pieces, and four minus one is 3.
		assertEquals(3, out.split("\\[console\\] §cOnly players can use this command.", -1).length - 1, out);
		// Bob is not opped, so each of these four commands is refused.
		out = server.run("join Alice", "op Alice", "join Bob", "Bob /sop Alice", "Bob /smashed Alice", "Bob /sopreload",
				"Bob /sopclear Bob all");
		assertEquals(4, out.split("\\[Bob\\] §cYou do not have permission to do that.", -1).length - 1, out);
		assertTrue(server.run("Alice /smashes").contains("[Alice] §cPlease name a player."));
		assertTrue(server.run("Alice /sop Nobody").contains("[Alice] §cNobody is not online."));
		out = server.run("Alice /sopclear Bob", "Alice /sopclear Bob everything");
		// The pipes are escaped because split takes a regular expression. Both a missing mode and
		// an unknown one give the usage line.
		assertEquals(2, out.split("\\[Alice\\] §cUsage: /sopclear <player> <all\\|smash\\|pass>", -1).length - 1, out);
		// None of the refused commands touched Bob's smashers, not even the console's /sopclear
		// Bob all.
		assertEquals(Arrays.asList("Carol", "Dave"), server.saved().getStringList("PlayerData." + StandIn.uuid("Bob") + ".SmashedBy"));
	}
}
