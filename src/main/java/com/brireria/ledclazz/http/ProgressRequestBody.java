/*
 * Wraps another request body to report upload progress. Content type and length come from the
 * wrapped body, and writing goes through a counting sink that calls the listener after each chunk
 * passes to the real sink.
 */
package com.brireria.ledclazz.http;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;
import okio.Sink;

import java.io.IOException;

public class ProgressRequestBody extends RequestBody {

    private final RequestBody requestBody;
    private final ProgressListener progressListener;
    private BufferedSink bufferedSink;

    public ProgressRequestBody(RequestBody requestBody, ProgressListener progressListener) {
        this.requestBody = requestBody;
        this.progressListener = progressListener;
    }

    @Override
    public MediaType contentType() {
        return requestBody.contentType();
    }

    @Override
    public long contentLength() throws IOException {

        return requestBody.contentLength();
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {

        // A fresh counting sink is made on each write, so a retried upload counts from zero. The
        // flush pushes the buffered bytes through, so the last update is sent.
        bufferedSink = Okio.buffer(sink(sink));

        // 写入数据 并flush
        requestBody.writeTo(bufferedSink);
        bufferedSink.flush();

    }

    private Sink sink(Sink sink) {

        return new ForwardingSink(sink) {
            long bytesWritten = 0L;
            long contentLength = 0L;


            @Override
            public void write(Buffer source, long byteCount) throws IOException {
                super.write(source, byteCount);


                //获得contentLength的值
                if (contentLength == 0) {
                    // The length is fetched lazily from the wrapped body on the first chunk. For
                    // example, 3000 bytes written as 2048 then 952 report (2048, 3000, false) and
                    // then (3000, 3000, true).
                    contentLength = contentLength();
                }

                //增加当前的写入的字节数
                bytesWritten += byteCount;
                if (progressListener != null) {
                    progressListener.update(bytesWritten, contentLength, bytesWritten == contentLength);
                }

            }
        };

    }

    public interface ProgressListener {

        void update(long uploaded, long total, boolean done);

    }

}
