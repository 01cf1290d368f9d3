package imagehost;

import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import javax.imageio.ImageIO;

/**
 * Stands in for the picture host of the editor's overlay, gradient and border lists (and, pointed
 * at, the background list) for runs and tests here: on 127.0.0.1 it answers a GET of any path
 * ending in ".png" with a plain 60x80 PNG whose colour follows from the path (colourOf), and 404
 * otherwise. Tests start it on a free port and set AppConstants.imageHost to address();
 * {@code main} serves on port 8086, the address AppConstants.imageHost names by default.
 */
public final class ImageHost {
    public static final int WIDTH = 60, HEIGHT = 80;

    public final HttpServer server;

    private ImageHost(HttpServer server) {
        this.server = server;
    }

    /** Starts a host on 127.0.0.1 at the port (0 picks a free one). */
    public static ImageHost start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            byte[] body = path.endsWith(".png") ? png(colourOf(path)) : "not found".getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", path.endsWith(".png") ? "image/png" : "text/plain");
            exchange.sendResponseHeaders(path.endsWith(".png") ? 200 : 404, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        return new ImageHost(server);
    }

    /** The address to put in front of the picture names, ending in "/". */
    public String address() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    /** The opaque colour (0xAARRGGBB) of the picture served at the path, e.g. "/overlay/01.png". */
    public static int colourOf(String path) {
        return 0xFF000000 | (path.hashCode() * 0x9E3779B1 >>> 8);
    }

    /** A WIDTH x HEIGHT PNG filled with one colour. */
    static byte[] png(int argb) throws IOException {
        BufferedImage image = new BufferedImage(WIDTH, HEIGHT, BufferedImage.TYPE_INT_ARGB);
        for (int y = 0; y < HEIGHT; y++) {
            for (int x = 0; x < WIDTH; x++) {
                image.setRGB(x, y, argb);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    public static void main(String[] args) throws IOException {
        ImageHost host = start(args.length > 0 ? Integer.parseInt(args[0]) : 8086);
        System.out.println("Serving pictures at " + host.address());
    }
}
