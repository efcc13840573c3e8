package unnamed;

public final class BufferFactory implements BufferAllocator {
    // Rounds the requested size up to a multiple of 8192, capped at 1 MiB.
    @Override
    public final AllocatedBuffer create(int i) {
        BufferSource bufferObject;
        bufferObject = new BufferSource();
        return new BoundedBuffer(bufferObject,
                Math.min(1048576, (i + 8191) / 8192 * 8192));
    }
}
