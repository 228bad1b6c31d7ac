package norvetia.launcher;

import java.io.IOException;

public final class StreamResetException extends IOException {
    public final ErrorCode errorCode;

    public StreamResetException(ErrorCode errorCode) {
        // The message embeds errorCode's string form after "stream was reset: ".
        super("stream was reset: " + errorCode);
        this.errorCode = errorCode;
    }
}
