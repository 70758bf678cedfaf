package net.minecraft.client.renderer;

/** Stand-in for the game's vertex buffers; drawing has no device here, so a flush is only counted. */
public interface MultiBufferSource {
    class BufferSource implements MultiBufferSource {
        public int flushes;

        public void m_109911_() {
            flushes++;
        }
    }
}
