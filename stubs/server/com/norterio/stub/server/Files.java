package com.norterio.stub.server;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.URLConnection;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.imageio.ImageIO;

/**
 * The server stand-in's file store (in place of the object storage the app uploads to): bytes kept
 * under a key and served back at GET /files/&lt;key&gt;; and the plain images (placeholders, QR codes)
 * the areas serve.
 */
public final class Files {

    private final Map<String, byte[]> store = new ConcurrentHashMap<>();
    private final StubServer server;

    Files(StubServer server) {
        this.server = server;
        server.http().route("GET", "/files/*", false, req -> {
            byte[] bytes = store.get(req.path.substring("/files/".length()));
            if (bytes == null) return Http.fail(404, "文件不存在");
            String type = URLConnection.guessContentTypeFromName(req.path);
            return new Http.Reply(type == null ? "application/octet-stream" : type, bytes);
        });
    }

    /** Keeps bytes under key (e.g. "Ios/CoverImage/a.jpg") and returns the URL they are served at. */
    public String put(byte[] bytes, String key) {
        store.put(key, bytes);
        return url(key);
    }

    public byte[] get(String key) {
        return store.get(key);
    }

    public String url(String key) {
        return server.httpUrl() + "/files/" + key;
    }

    /** A plain PNG of width x height in one colour, a disc when round. */
    static byte[] png(int width, int height, int argb, boolean round) throws IOException {
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = image.createGraphics();
        g.setColor(new Color(argb, true));
        if (round) g.fillOval(0, 0, width, height);
        else g.fillRect(0, 0, width, height);
        g.dispose();
        return write(image);
    }

    /** The QR code of text as a PNG. */
    static byte[] qr(String text) throws IOException {
        try {
            BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 180, 180);
            BufferedImage image = new BufferedImage(matrix.getWidth(), matrix.getHeight(), BufferedImage.TYPE_INT_RGB);
            for (int x = 0; x < matrix.getWidth(); x++) {
                for (int y = 0; y < matrix.getHeight(); y++) image.setRGB(x, y, matrix.get(x, y) ? 0x000000 : 0xFFFFFF);
            }
            return write(image);
        } catch (WriterException e) {
            throw new IOException(e);
        }
    }

    private static byte[] write(BufferedImage image) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }
}
