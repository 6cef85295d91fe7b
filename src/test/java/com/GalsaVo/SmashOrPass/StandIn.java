package com.GalsaVo.SmashOrPass;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.UUID;

import org.bukkit.configuration.file.YamlConfiguration;

import standin.StandInServer;

/**
 * The stand-in server in a folder of its own, with the plugin loaded from the build's classes by
 * the server's own loading code.
 */
class StandIn {

	final File data;
	private final ByteArrayOutputStream output = new ByteArrayOutputStream();
	private final StandInServer server;

	StandIn(File dir) throws Exception {
		data = new File(dir, "plugins/SmashOrPass");
		server = new StandInServer(dir, new PrintStream(output, true, "UTF-8"));
		server.load(new File("target/classes"));
	}

	/** Runs the console lines and gives what the server printed for them. */
	String run(String... lines) throws IOException {
		output.reset();
		for (String line : lines) {
			server.handle(line);
		}
		return output.toString("UTF-8");
	}

	YamlConfiguration saved() {
		return YamlConfiguration.loadConfiguration(new File(data, "data.dat"));
	}

	static String uuid(String name) {
		return UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8)).toString();
	}

	/** Writes a file into the plugin's data folder, as an admin would. */
	static void write(File dir, String name, String text) throws IOException {
		File file = new File(dir, "plugins/SmashOrPass/" + name);
		file.getParentFile().mkdirs();
		Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
	}
}
