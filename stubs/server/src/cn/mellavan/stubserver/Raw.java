// Backend stand-in (stubs/server): a non-JSON answer (file bytes, image).
package cn.mellavan.stubserver;

public class Raw {
    public final int status;
    public final String contentType;
    public final byte[] bytes;

    public Raw(int status, String contentType, byte[] bytes) {
        this.status = status;
        this.contentType = contentType;
        this.bytes = bytes;
    }
}
