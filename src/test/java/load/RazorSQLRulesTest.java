/*
 * Checks the static rules of RazorSQL that the start and command line rest on, plus the class
 * loader d and the splash panel y, using temporary folders to stage file layouts.
 */
package load;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.awt.Dimension;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.net.URL;

import javax.imageio.ImageIO;
import javax.tools.ToolProvider;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The rules that the start and the command line rest on.
 */
public class RazorSQLRulesTest {
	
	@Rule
	public TemporaryFolder temp = new TemporaryFolder();
	
	@Test
	public void commandsNeedFiveArgumentsButVersionStandsAlone() {
		// Per these cases, the command name is matched regardless of case and needs five elements;
		// -export with four is refused, -version stands alone and -open is refused even with five.
		assertTrue(RazorSQL.shouldRunArgs(new String[] {"-EXPORT", "a", "b", "c", "d"}));
		assertFalse(RazorSQL.shouldRunArgs(new String[] {"-export", "a", "b", "c"}));
		assertTrue(RazorSQL.shouldRunArgs(new String[] {"-version"}));
		assertFalse(RazorSQL.shouldRunArgs(new String[] {"-open", "a", "b", "c", "d"}));
	}
	
	@Test
	public void baseURLOnlyWithBothFiles() throws Exception {
		File dir = temp.newFolder("install");
		URL u = dir.toURI().toURL();
		new File(dir, "razorsql.jar").createNewFile();
		// With only the jar present makeURL gives null; it returns the base URL once
		// data/base.ssql also exists.
		assertNull(RazorSQL.makeURL(u, "razorsql.jar", "data/base.ssql"));
		new File(dir, "data").mkdir();
		new File(dir, "data/base.ssql").createNewFile();
		assertEquals(u, RazorSQL.makeURL(u, "razorsql.jar", "data/base.ssql"));
	}
	
	@Test
	public void searchPrefersTheFolderOfThisVersion() throws Exception {
		File downloads = temp.newFolder("downloads");
		new File(downloads, "RazorSQL").mkdir();
		File current = new File(downloads, "razorsql" + RazorSQL.fullVersion);
		current.mkdir();
		// Both a RazorSQL folder and razorsql plus fullVersion exist; the search must pick the
		// versioned one.
		assertEquals(current.toURI().toURL(), RazorSQL.searchForFile(downloads.toString()));
	}
	
	@Test
	public void classLoaderFindsClassesAtAddedURLs() throws Exception {
		File dir = temp.newFolder("classes");
		File source = new File(dir, "Probe.java");
		FileWriter w = new FileWriter(source);
		w.write("public class Probe {}");
		w.close();
		// Compiles Probe into the fresh folder; 0 means success, and this needs a JDK, since
		// getSystemJavaCompiler returns null without one.
		assertEquals(0, ToolProvider.getSystemJavaCompiler().run(null, null, null, "-d", dir.toString(), source.toString()));
		
		d loader = new d();
		try {
			loader.tx("Probe");
			fail("Probe is not on the parent's path");
		} catch (ClassNotFoundException expected) {
		}
		loader.da(dir.toURI().toURL());
		// assertSame shows the class was defined by the loader itself from the added URL, not by
		// its parent.
		assertSame(loader, loader.tx("Probe").getClassLoader());
	}
	
	@Test
	public void splashImageTakesTheImageSize() throws Exception {
		try {
			new y(new File(temp.getRoot(), "missing.png").toURI().toURL());
			fail("a missing image must throw");
		} catch (IOException expected) {
		}
		File png = temp.newFile("splash.png");
		ImageIO.write(new BufferedImage(7, 5, BufferedImage.TYPE_INT_RGB), "png", png);
		// A 7 by 5 image gives a preferred size of exactly 7 by 5.
		assertEquals(new Dimension(7, 5), new y(png.toURI().toURL()).getPreferredSize());
	}
}
