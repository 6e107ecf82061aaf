/*
 * Runs the launcher's main class in a child JVM with headless AWT and checks what it prints and
 * the files it leaves behind. run builds the java command from the current JVM's home and class
 * path, puts a staged folder first on the class path, merges the error stream into the output and
 * waits up to sixty seconds. Each test stages a folder with touch: an install folder holding the
 * jar and base data file, or a development tree holding runsql.sh and databases.txt.
 */
package load;

import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.swing.UIManager;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Starts main in a child JVM, headless, as a user runs it.
 */
public class LauncherStartTest {
	
	@Rule
	public TemporaryFolder temp = new TemporaryFolder();
	
	/** The class that the development start hands over to in the test. */
	public static class PrintLookAndFeel {
		/**
		 * Prints the active look and feel's class name when constructed, so the output shows which
		 * look and feel the launcher had set before creating the class named in
		 * razorsql.load.class.
		 */
		public PrintLookAndFeel() {
			System.out.println("look and feel: " + UIManager.getLookAndFeel().getClass().getName());
		}
	}
	
	/**
	 * Parent folders are made first so nested names like data/base.ssql work; empty files suffice
	 * because the tests only need the files to exist.
	 */
	private static File touch(File dir, String name) throws Exception {
		File f = new File(dir, name);
		f.getParentFile().mkdirs();
		f.createNewFile();
		return f;
	}
	
	private static String run(File workDir, File classPathDir, String... args) throws Exception {
		List<String> cmd = new ArrayList<String>();
		cmd.add(System.getProperty("java.home") + File.separator + "bin" + File.separator + "java");
		cmd.add("-Djava.awt.headless=true");
		cmd.add("-cp");
		// The staged folder comes before the test's own class path, so class path lookups reach
		// its files first.
		cmd.add(classPathDir + File.pathSeparator + System.getProperty("java.class.path"));
		cmd.addAll(Arrays.asList(args));
		// The output is read to its end before waitFor, so a child that writes a lot cannot block
		// on a full pipe.
		Process p = new ProcessBuilder(cmd).directory(workDir).redirectErrorStream(true).start();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		InputStream in = p.getInputStream();
		byte[] buf = new byte[8192];
		for (int n; (n = in.read(buf)) > 0; ) {
			out.write(buf, 0, n);
		}
		assertTrue("launcher did not end", p.waitFor(60, TimeUnit.SECONDS));
		return out.toString();
	}
	
	@Test
	public void versionCommandFromInstall() throws Exception {
		File install = temp.newFolder("install");
		File home = temp.newFolder("home");
		touch(install, "razorsql.jar");
		touch(install, "data/base.ssql");
		
		// user.home points at a temporary folder, so the .razorsql and .rs folders the launcher
		// makes land there.
		String out = run(install, install, "-Duser.home=" + home, "load.RazorSQL", "-version");
		
		assertTrue(out, out.contains("resource directory: " + install.toURI().toURL()));
		assertTrue(out, out.contains("Running -version"));
		assertTrue(new File(home, ".razorsql/logs").isDirectory());
		assertTrue(new File(home, ".razorsql/data").isDirectory());
		assertTrue(new File(home, ".rs/test_write.txt").isFile());
		String log = new String(Files.readAllBytes(new File(home, ".razorsql/razorsql_launch_log.txt").toPath()));
		assertTrue(log, log.startsWith("RazorSQL is launching"));
	}
	
	@Test
	public void developmentStartSetsPlasticXPAndLoadsMainClass() throws Exception {
		File tree = temp.newFolder("tree");
		touch(tree, "runsql.sh");
		touch(tree, "data/databases.txt");
		
		String out = run(tree, tree, "-DrazorPortable=portable", "-Drazorsql.dev=true", "-Drazorsql.class.loader=load.d",
			"-Drazorsql.load.class=" + PrintLookAndFeel.class.getName(), "load.RazorSQL");
		
		assertTrue(out, out.contains("look and feel: com.jgoodies.looks.plastic.PlasticXPLookAndFeel"));
		// With razorPortable set, the test expects the launch log under the working tree, not
		// under user.home.
		assertTrue(new File(tree, ".razorsql/razorsql_launch_log.txt").isFile());
	}
}
