/*
 * Keeps X.509 certificates by name, builds a platform trust manager over a fresh key store that
 * holds just those certificates, and hands every client and server chain check to it.
 * addCertificate fills the ordered map, and reloadTrustManager must run afterwards, because checks
 * see only the certificates present at the last reload. Until a reload yields at least one anchor,
 * every check throws CertificateException.
 */
package com.dorvafen.xsanguo;

import java.io.IOException;
import java.io.InputStream;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.NoSuchAlgorithmException;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * Trusts the chains signed by the certificates added to it, and no others. Add the certificates,
 * then call reloadTrustManager once before the manager is used.
 */
public class CustomX509TrustManager implements X509TrustManager {

	/**
	 * Insertion order is kept, so a reload writes entries in the order they were added. Adding
	 * under a name already used replaces the earlier certificate, because the name becomes its key
	 * store alias.
	 */
	private final Map<String, Certificate> certificates = new LinkedHashMap<String, Certificate>();
	/**
	 * Null until reloadTrustManager succeeds. Each reload replaces it rather than merging.
	 */
	private X509TrustManager trustManager;

	/**
	 * Reads one X.509 certificate (PEM or DER) from the stream, closes it, and keeps the
	 * certificate under name. Throws CertificateException when the stream holds none.
	 */
	public void addCertificate(String name, InputStream stream) throws CertificateException, IOException {
		try {
			// put runs only after parsing succeeded, so a failed read leaves the map, including
			// any earlier certificate under name, as it was.
			certificates.put(name, CertificateFactory.getInstance("X.509").generateCertificate(stream));
		} finally {
			// The finally block closes the stream even when parsing throws, so the caller hands
			// ownership of the stream to this method.
			stream.close();
		}
	}

	/**
	 * Rebuilds the trust decisions from the certificates added so far. Throws
	 * GeneralSecurityException when the platform's key store or trust manager factory fails.
	 */
	public void reloadTrustManager() throws GeneralSecurityException, IOException {
		KeyStore store = KeyStore.getInstance(KeyStore.getDefaultType());
		// load(null, null) creates an empty store. Without it, setCertificateEntry throws
		// KeyStoreException because the store is not initialized.
		store.load(null, null);
		for (Map.Entry<String, Certificate> entry : certificates.entrySet()) {
			// Each map key becomes the alias, and trusted-certificate entries become the factory's
			// trust anchors.
			store.setCertificateEntry(entry.getKey(), entry.getValue());
		}
		TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
		factory.init(store);
		// The first X509TrustManager the factory offers is used. If the reload throws before this
		// point, the previous trustManager stays in use.
		for (TrustManager manager : factory.getTrustManagers()) {
			if (manager instanceof X509TrustManager) {
				trustManager = (X509TrustManager) manager;
				return;
			}
		}
		throw new NoSuchAlgorithmException("No X509TrustManager in " + factory.getAlgorithm());
	}

	/**
	 * Throws CertificateException unless the client's chain is signed by a certificate added before
	 * the last reloadTrustManager.
	 */
	@Override
	public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
		loaded().checkClientTrusted(chain, authType);
	}

	/**
	 * Throws CertificateException unless the server's chain is signed by a certificate added before
	 * the last reloadTrustManager.
	 */
	@Override
	public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
		loaded().checkServerTrusted(chain, authType);
	}

	/**
	 * The added certificates as trust anchors; empty before reloadTrustManager.
	 */
	@Override
	public X509Certificate[] getAcceptedIssuers() {
		return trustManager == null ? new X509Certificate[0] : trustManager.getAcceptedIssuers();
	}

	// The platform's manager fails unchecked on an empty store, so an empty one is refused here.
	private X509TrustManager loaded() throws CertificateException {
		// Also refuses after a reload that ran with no certificates added, since that manager has
		// no issuers.
		if (trustManager == null || trustManager.getAcceptedIssuers().length == 0)
			throw new CertificateException("No certificate trusted: add one, then call reloadTrustManager");
		return trustManager;
	}
}
