package com.alvitia.qyj3d;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/** Downloads from an HTTP server on loopback that the test starts. */
public class DownloadTest extends AppTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private HttpServer server;
    private final AtomicInteger failedRequests = new AtomicInteger();

    @Before
    public void startServer() throws Exception {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/fail", exchange -> {
            failedRequests.incrementAndGet();
            exchange.sendResponseHeaders(500, -1);
            exchange.close();
        });
        server.start();
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    private String serve(String name, byte[] body) {
        server.createContext("/" + name, exchange -> {
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/" + name;
    }

    private static byte[] zip(String... namesAndTexts) throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            for (int i = 0; i < namesAndTexts.length; i += 2) {
                zip.putNextEntry(new ZipEntry(namesAndTexts[i]));
                zip.write(namesAndTexts[i + 1].getBytes(StandardCharsets.UTF_8));
                zip.closeEntry();
            }
        }
        return bytes.toByteArray();
    }

    /** Queues one file, starts the workers and waits for Unity's answer on it. */
    private static String download(String url, File fullPath, String path, String md5, boolean unzip) throws Exception {
        DownloadManager.AddDownloadFile(url, fullPath.getPath(), path, md5, unzip);
        DownloadManager.InitDownLoadThread(2);
        for (int i = 0; i < 400; i++) {
            for (String message : unity()) {
                if (message.startsWith("App.DownloadFileCallBack " + path + "\u0001")) {
                    return message.substring(message.length() - 1);
                }
            }
            Thread.sleep(50);
        }
        throw new AssertionError("no DownloadFileCallBack for " + path);
    }

    @Test
    public void zipIsFetchedCheckedAndUnzipped() throws Exception {
        byte[] body = zip("a.txt", "alpha", "sub/b.txt", "beta");
        File target = new File(folder.getRoot(), "res/pack.zip");

        assertEquals("0", download(serve("pack.zip", body), target, "res/pack.zip",
                MD5Util.getBytesMD5String(body), true));
        assertEquals("alpha", new String(Files.readAllBytes(new File(target.getParentFile(), "a.txt").toPath()), StandardCharsets.UTF_8));
        assertEquals("beta", new String(Files.readAllBytes(new File(target.getParentFile(), "sub/b.txt").toPath()), StandardCharsets.UTF_8));
        assertTrue(target.exists());
        assertFalse(new File(target.getPath() + ".temp").exists());
    }

    @Test
    public void md5MismatchFailsAndLeavesNoFile() throws Exception {
        File target = new File(folder.getRoot(), "data.bin");
        assertEquals("1", download(serve("data.bin", new byte[] {1, 2, 3}), target, "data.bin",
                MD5Util.getBytesMD5String(new byte[] {9}), false));
        assertFalse(target.exists());
        assertFalse(new File(target.getPath() + ".temp").exists());
    }

    @Test
    public void failingUrlIsTriedThreeTimesThenFails() throws Exception {
        String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/fail";
        assertEquals("1", download(url, new File(folder.getRoot(), "gone.bin"), "gone.bin", "", false));
        assertEquals(3, failedRequests.get());
    }

    @Test
    public void zipEntryLeadingOutsideTheFolderFails() throws Exception {
        byte[] body = zip("../escaped.txt", "out");
        File target = new File(folder.getRoot(), "inner/evil.zip");
        assertEquals("1", download(serve("evil.zip", body), target, "inner/evil.zip", "", true));
        assertFalse(new File(folder.getRoot(), "escaped.txt").exists());
    }
}
