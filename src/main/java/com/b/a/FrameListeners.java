/*
 * Four single-method callback interfaces receive a Session: one each for progress, completion, raw
 * frame data and closing.
 */
package com.b.a;

import java.nio.ByteBuffer;

public class FrameListeners
{
   /** Reports session progress */
   public interface ProgressCallback
   {
      /**
       * This interface sets no range for percentages.
       */
      public void onProgress(Session sess, int percentages);
   }

   public interface CompleteCallback
   {
      public void onComplete(Session sess);
   }

   /** Delivers a raw buffer with an offset */
   public interface FrameCallback
   {
      public void onFrame(Session sess, ByteBuffer chunkRaw, int offset);
   }

   public interface CloseCallback
   {
      public void onClosed(Session sess);
   }
}
