/*
 * Wraps a multipart request body so that progress can be watched while it is written. writeTo
 * passes the library's output through a counting stream, which calls the listener with the running
 * byte total after every write.
 */
package com.tallebex.net;

import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.Charset;

import org.apache.http.entity.mime.HttpMultipartMode;
import org.apache.http.entity.mime.MultipartEntity;

public class CustomMultipartEntity extends MultipartEntity{

	   private final CustomMultipartEntity.ProgressListener listener;

	   public CustomMultipartEntity(final CustomMultipartEntity.ProgressListener listener) {
	      super();
	      this.listener = listener;
	   }

	   public CustomMultipartEntity(final HttpMultipartMode mode, final CustomMultipartEntity.ProgressListener listener) {
	      super(mode);
	      this.listener = listener;
	   }

	   public CustomMultipartEntity(HttpMultipartMode mode, final String boundary, 
	         final Charset charset, final CustomMultipartEntity.ProgressListener listener) {
	      super(mode, boundary, charset);
	      this.listener = listener;
	   }

	   @Override
	   public void writeTo(final OutputStream outstream) throws IOException {
	      // The counting stream is created on each call, so each writeTo counts from zero. The
	      // listener must be non-null, because every write calls it.
	      super.writeTo(new CustomMultipartEntity.CountingOutputStream(outstream, this.listener));
	   }

	  public static interface ProgressListener {
	      void transferred(long num);
	   }

	  public static class CountingOutputStream extends FilterOutputStream {

	      private final CustomMultipartEntity.ProgressListener listener;
	      /**
	       * Cumulative bytes passed through. The listener gets this total, not the size of the
	       * last write.
	       */
	      private long transferred;

	      public CountingOutputStream(final OutputStream out, final CustomMultipartEntity.ProgressListener listener) {
	         super(out);
	         this.listener = listener;
	         this.transferred = 0;
	      }

	      /**
	       * Writes the whole slice in one call instead of FilterOutputStream's byte-by-byte
	       * default. A 4096-byte slice therefore gives one callback, with the total raised by
	       * 4096.
	       */
	      public void write(byte[] b, int off, int len) throws IOException {
	         out.write(b, off, len);
	         this.transferred += len;
	         this.listener.transferred(this.transferred);
	      }

	      public void write(int b) throws IOException {
	         out.write(b);
	         this.transferred++;
	         this.listener.transferred(this.transferred);
	      }
	   }

}
