package com.google.mlkit.common.sdkinternal;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stands in for ML Kit's background executor: the stand-ins run their work here, off the main
 * thread, and the returned Task delivers to its listeners on the main thread, as ML Kit does. It
 * also runs the Debian tools (tesseract, apertium) the stand-ins hand their work on to.
 */
public final class MLTaskExecutor {

    private static final ExecutorService POOL = Executors.newCachedThreadPool(r -> {
        Thread thread = new Thread(r, "mlkit-worker");
        thread.setDaemon(true);
        return thread;
    });

    private MLTaskExecutor() {
    }

    public static <T> Task<T> scheduleCallable(Callable<T> work) {
        return Tasks.call(POOL, work);
    }

    /** Runs a command, feeding it input (UTF-8, may be null), and returns its standard output. */
    public static String exec(String input, String... command) throws IOException, InterruptedException {
        Process process = new ProcessBuilder(command)
                .redirectError(ProcessBuilder.Redirect.DISCARD)
                .start();
        // Written from another thread so a full output pipe cannot block the writer.
        Thread writer = new Thread(() -> {
            try (OutputStream stdin = process.getOutputStream()) {
                if (input != null) stdin.write(input.getBytes(StandardCharsets.UTF_8));
            } catch (IOException ignored) {
                // The exit code below reports a tool that stopped reading.
            }
        });
        writer.start();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (InputStream stdout = process.getInputStream()) {
            stdout.transferTo(out);
        }
        writer.join();
        int code = process.waitFor();
        if (code != 0) {
            throw new IOException(command[0] + " exited with " + code);
        }
        return out.toString(StandardCharsets.UTF_8);
    }
}
