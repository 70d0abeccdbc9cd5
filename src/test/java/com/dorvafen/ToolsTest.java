/*
 * Checks, under Robolectric, the engine's static font calls and MFAssetsHelp's storage and device
 * queries. The font test sets a font and measures a string, which leaves its pixel size in static
 * fields, then draws the string at that size. The storage test registers StatFs figures for the
 * files directory and checks the byte counts derived from them.
 */
package com.dorvafen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dorvafen.sdcard.MFAssetsHelp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowStatFs;

/** The engine's text and the storage info, static calls the game makes directly. */
@RunWith(RobolectricTestRunner.class)
public class ToolsTest {

	@Test
	public void sysFontMeasuresAndDraws() {
		SysFont.sysSetFont("", SysFont.FontStyle.STYLE_PLAIN, 24);
		assertTrue(SysFont.sysFontTest("三国", SysFont.FontStyle.STYLE_PLAIN, 0, 0));
		int w = SysFont.sysFontTestW;
		int h = SysFont.sysFontTestH;
		// More than the 3 pixels sysFontTest adds to each as a margin.
		assertTrue(w > 3 && h > 3);
		assertTrue(SysFont.sysFontTexture2("三国", 0xFFFFFFFF, 4, 0x000000FF, w, h, 1));

		// An empty string measures as false and leaves the width at 0, so a stale size does not
		// carry over.
		assertFalse(SysFont.sysFontTest("", SysFont.FontStyle.STYLE_PLAIN, 0, 0));
		assertEquals(0, SysFont.sysFontTestW);
	}

	@Test
	public void storageInfo() {
		String dir = RuntimeEnvironment.getApplication().getFilesDir().getPath();
		ShadowStatFs.registerStats(dir, 100, 40, 30);
		// registerStats takes total, free and available blocks. With 4096-byte blocks, the 30
		// available blocks give 122880 bytes, so free memory follows the available count, not the
		// free count.
		assertEquals(30L * 4096, MFAssetsHelp.getDirFreeMemory(dir));
		assertEquals(100L * 4096, MFAssetsHelp.getDirTotalMemory(dir));
		assertEquals(0, MFAssetsHelp.getDirFreeMemory(null));
		assertEquals(0, MFAssetsHelp.getDirTotalMemory(null));

		ShadowBuild.setModel("XS-1");
		assertEquals("XS-1", MFAssetsHelp.getProductModel());

		String card = MFAssetsHelp.getExternalStorageDir();
		assertTrue(card == null || card.startsWith("/storage/") || card.startsWith("/mnt/"));
		// No storage but the files folder is known to StatFs, so all weigh 0 and the first, EXTERNAL_STORAGE, wins.
		assertEquals(System.getenv("EXTERNAL_STORAGE"), MFAssetsHelp.getSDCardName());
	}
}
