package com.zalveren.miaolive.stream.qiniu;

import android.util.Base64;

import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Signs Qiniu stream API requests with an access/secret key pair. sign() answers the part of the
 * Authorization value that follows the access key: ":" and the URL-safe Base64 HMAC-SHA1 of
 * <pre>
 * METHOD path[?query]
 * Host: host
 * Content-Type: type      (when a type is given)
 *
 * body                    (when there is one and it is not binary)
 * </pre>
 */
public final class QiniuSigner {

    private static final String BINARY = "application/octet-stream";

    private final String accessKey;
    private final byte[] secretKey;

    private QiniuSigner(String accessKey, String secretKey) {
        this.accessKey = accessKey == null ? "" : accessKey;
        this.secretKey = (secretKey == null ? "" : secretKey).getBytes(StandardCharsets.UTF_8);
    }

    public static QiniuSigner create(String accessKey, String secretKey) {
        return new QiniuSigner(accessKey, secretKey);
    }

    public String getAccessKey() {
        return accessKey;
    }

    public String sign(String url, String method, byte[] body, String contentType) {
        URI uri = URI.create(url);
        StringBuilder data = new StringBuilder();
        data.append(method).append(' ').append(uri.getRawPath());
        if (uri.getRawQuery() != null) {
            data.append('?').append(uri.getRawQuery());
        }
        data.append("\nHost: ").append(uri.getHost());
        if (uri.getPort() > 0) {
            data.append(':').append(uri.getPort());
        }
        if (contentType != null && !contentType.isEmpty()) {
            data.append("\nContent-Type: ").append(contentType);
        }
        data.append("\n\n");
        byte[] head = data.toString().getBytes(StandardCharsets.UTF_8);
        boolean withBody = body != null && body.length > 0 && contentType != null && !BINARY.equals(contentType);
        try {
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(secretKey.length == 0 ? new byte[1] : secretKey, "HmacSHA1"));
            mac.update(head);
            if (withBody) {
                mac.update(body);
            }
            return ":" + Base64.encodeToString(mac.doFinal(), Base64.URL_SAFE | Base64.NO_WRAP);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }
}
