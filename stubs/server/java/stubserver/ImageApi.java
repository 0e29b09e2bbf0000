// Part of the backend stand-in: the image service (api/image/upload, api/image/{id}, api/image/thumb/{id})
// and the backend's upload/... files. Serves what was uploaded, else a plain placeholder PNG made in code.
package stubserver;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

public class ImageApi {

    private final Backend b;
    private final Map<String, Backend.Reply> images = new HashMap<>();
    private final byte[] placeholder = placeholderPng(64, 64, 0xC8C8C8);

    public ImageApi(Backend b) {
        this.b = b;
        b.addArea(this);
        b.on("api/image/upload", this::upload);
        b.onPrefix("api/image/", this::image);
        b.onPrefix("api/image/thumb/", this::image);
        b.onPrefix("upload/", this::image);
    }

    /** Stores an image, returns its id. */
    public synchronized String save(byte[] bytes, String contentType) {
        String id = b.store.nextId();
        if (contentType == null || !contentType.startsWith("image/")) {
            contentType = bytes.length > 3 && bytes[1] == 'P' && bytes[2] == 'N' && bytes[3] == 'G' ? "image/png" : "image/jpeg";
        }
        images.put(id, new Backend.Reply(200, contentType, bytes));
        return id;
    }

    /** Absolute URL of an image on this server (PicNormalUrl + id). */
    public String url(String id) {
        return b.rootUrl() + "api/image/" + id;
    }

    /** Absolute URL of its thumbnail (PicBreviaryUrl + id). */
    public String thumbUrl(String id) {
        return b.rootUrl() + "api/image/thumb/" + id;
    }

    /** Multipart files (field "file", any number) -> data {UPLOAD_FILE_ID: [id, ...]} (GetMapBaen). */
    Object upload(Request r) {
        if (r.files.isEmpty()) return Json.fail(Json.FAIL, "没有上传文件");
        List<String> ids = new ArrayList<>();
        for (Request.Upload f : r.files) ids.add(save(f.bytes, f.contentType));
        return Json.ok(Json.map("UPLOAD_FILE_ID", ids));
    }

    synchronized Object image(Request r) {
        Backend.Reply img = images.get(r.rest);
        return img != null ? img : new Backend.Reply(200, "image/png", placeholder);
    }

    /** A solid-colour RGB PNG. */
    static byte[] placeholderPng(int w, int h, int rgb) {
        try {
            ByteArrayOutputStream raw = new ByteArrayOutputStream();
            DeflaterOutputStream z = new DeflaterOutputStream(raw);
            for (int y = 0; y < h; y++) {
                z.write(0); // filter: none
                for (int x = 0; x < w; x++) {
                    z.write(rgb >> 16 & 0xFF);
                    z.write(rgb >> 8 & 0xFF);
                    z.write(rgb & 0xFF);
                }
            }
            z.close();
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            DataOutputStream out = new DataOutputStream(png);
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1A, '\n'});
            ByteArrayOutputStream ihdr = new ByteArrayOutputStream();
            DataOutputStream hd = new DataOutputStream(ihdr);
            hd.writeInt(w);
            hd.writeInt(h);
            hd.write(new byte[]{8, 2, 0, 0, 0}); // 8-bit RGB
            chunk(out, "IHDR", ihdr.toByteArray());
            chunk(out, "IDAT", raw.toByteArray());
            chunk(out, "IEND", new byte[0]);
            return png.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void chunk(DataOutputStream out, String type, byte[] data) throws IOException {
        byte[] t = type.getBytes("US-ASCII");
        out.writeInt(data.length);
        out.write(t);
        out.write(data);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        out.writeInt((int) crc.getValue());
    }
}
