/*
 * Holds a queue of pending requests and a closed flag; the constructor arguments are not used.
 */
package app.camera2;

public final class SessionHolder {

    public final PendingRequests pendingQueue = new PendingRequests();
    public boolean isClosed = false;

    public SessionHolder(CaptureControl session, compat.CharacteristicsCompat characteristics) {

    }
}
