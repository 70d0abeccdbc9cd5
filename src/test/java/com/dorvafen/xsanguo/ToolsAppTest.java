/*
 * Checks MainActivity.trustCA and the name-based resource lookups on a launched app. The trust
 * test makes a fresh EC key pair with the JDK's keytool, packs its certificate into a zip under
 * assets/certs, and adds that zip to the activity's assets. It then tries a TLS handshake against
 * a local server showing that certificate, first after trusting the folder and again after
 * trustCA(null). The resource test checks that known names give the generated R ids, and that
 * unknown names give 0 or an empty array.
 */
package com.dorvafen.xsanguo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.res.AssetManager;

import com.dorvafen.unisdk.UniR;
import com.zalbetra.quick.R;

import java.io.IOException;
import java.io.InputStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLException;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** trustCA and resources by name, on the MainActivity the launcher started. */
@RunWith(RobolectricTestRunner.class)
public class ToolsAppTest {

	/**
	 * keytool sets only -storepass, and a PKCS12 store it writes protects the key with that same
	 * password, which KeyManagerFactory.init relies on.
	 */
	private static final char[] PASSWORD = "secret".toCharArray();

	@Rule
	public TemporaryFolder temp = new TemporaryFolder();

	@Test
	public void trustCA() throws Exception {
		MainActivity activity = AppHost.launch().get();
		// The app ships no certificate: the JDK's keytool makes one, added to the assets in a package.
		Path dir = temp.getRoot().toPath();
		Path store = dir.resolve("ca.p12");
		// keytool runs from the JDK running the test. inheritIO sends its output to the test log.
		Process keytool = new ProcessBuilder(Paths.get(System.getProperty("java.home"), "bin", "keytool").toString(),
				"-genkeypair", "-keyalg", "EC", "-alias", "ca", "-dname", "CN=ca", "-keystore", store.toString(),
				"-storepass", new String(PASSWORD)).inheritIO().start();
		// Exit code 0 means the store was written.
		assertEquals(0, keytool.waitFor());
		KeyStore keys = KeyStore.getInstance("PKCS12");
		try (InputStream in = Files.newInputStream(store)) {
			keys.load(in, PASSWORD);
		}
		Path apk = dir.resolve("certs.apk");
		try (ZipOutputStream zip = new ZipOutputStream(Files.newOutputStream(apk))) {
			zip.putNextEntry(new ZipEntry("assets/certs/ca.crt"));
			// getEncoded gives the DER form, which an X.509 CertificateFactory reads.
			zip.write(keys.getCertificate("ca").getEncoded());
		}
		// addAssetPath is not public API, so it is called by reflection. It makes the zip's assets
		// folder part of the activity's assets.
		AssetManager.class.getMethod("addAssetPath", String.class).invoke(activity.getAssets(), apk.toString());

		activity.trustCA("certs");
		// Once the "certs" folder is trusted, the default HTTPS factory accepts the self-signed
		// server.
		assertTrue(handshake(keys));
		activity.trustCA(null);
		// Conscrypt's getDefault() makes a new factory each call: the class and the refusal tell.
		assertEquals(SSLSocketFactory.getDefault().getClass(), HttpsURLConnection.getDefaultSSLSocketFactory().getClass());
		assertFalse(handshake(keys));
	}

	@Test
	public void resourcesByName() {
		MainActivity activity = AppHost.launch().get();
		assertEquals(R.string.login_success, ResourceHelper.getIdentifier(activity, "R.string.login_success"));
		assertEquals(R.string.login_success, ResourceHelper.getResource(activity, "R.string.login_success"));
		assertEquals(R.string.login_success, UniR.getStringId("login_success"));
		// Unknown names answer 0, and an unknown styleable answers an empty array rather than
		// null.
		assertEquals(0, ResourceHelper.getIdentifier(activity, "R.string.no_such"));
		assertEquals(0, ResourceHelper.getResource(activity, "R.string.no_such"));
		assertEquals(0, ResourceHelper.getResouceArray(activity, "R.styleable.no_such").length);
		assertEquals(0, UniR.getStringId("no_such"));
	}

	/** Whether HttpsURLConnection's default factory accepts a server showing the certificate in keys. */
	private static boolean handshake(KeyStore keys) throws Exception {
		// The server side presents the keytool certificate. Passing null trust managers to init
		// leaves the platform's defaults.
		KeyManagerFactory managers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
		managers.init(keys, PASSWORD);
		SSLContext context = SSLContext.getInstance("TLS");
		context.init(managers.getKeyManagers(), null, null);
		// Port 0 picks a free port, and try-with-resources closes the server socket however the
		// handshake ends.
		try (ServerSocket server = context.getServerSocketFactory().createServerSocket(0)) {
			// accept runs on its own thread, because the client handshake below blocks until the
			// server answers.
			new Thread(() -> {
				try (Socket socket = server.accept()) {
					((SSLSocket) socket).startHandshake();
				} catch (IOException e) {
					// The client refused the certificate.
				}
			}).start();
			try (SSLSocket client = (SSLSocket) HttpsURLConnection.getDefaultSSLSocketFactory()
					.createSocket("127.0.0.1", server.getLocalPort())) {
				client.setSoTimeout(5000);
				client.startHandshake();
				return true;
			} catch (SSLException e) {
				return false;
			}
		}
	}
}
