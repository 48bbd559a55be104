/*
 * Turns an InputStream into a multipart byte-array part under the given file name.
 */
package com.welvefen.util;

import java.io.IOException;
import java.io.InputStream;

import org.apache.http.entity.mime.content.ByteArrayBody;

/**
 * Reads the whole stream up front, so the part knows its size and the upload carries a
 * Content-Length instead of being chunked.
 */
public class InputStreamKnownSizeBody extends ByteArrayBody {

	public InputStreamKnownSizeBody(InputStream inputStream, String fileName) throws IOException {
		// readAllBytes leaves the stream open, so closing it stays with the caller.
		super(inputStream.readAllBytes(), fileName);
	}
}
