/*
 * Runs the system ping for the given count and host, scans each output line for the
 * transmitted/received summary and the round-trip line, and returns the figures in a PingStats.
 * valid is set only when a summary line was found. An exception is logged and the partly filled
 * stats are returned, and the process is destroyed either way.
 */
package app.task;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.assertion.Logger;

/** Runs the system ping and reads its summary lines. */
public class PingTool {
    private static final Pattern RECEIVED = Pattern.compile("(\\d+) packets transmitted, (\\d+) (packets )?received");
    /**
     * Captures the second slash-separated number after "= ", the average, so "= 1.2/3.4/5.6" gives
     * 3.4.
     */
    private static final Pattern RTT = Pattern.compile("= [\\d.]+/([\\d.]+)/");

    public static class PingStats {
        public boolean valid;
        public float recvRate;
        public float avgTime;
        public String address;
    }

    public static PingStats ping(int count, String host) {
        PingStats stats = new PingStats();
        stats.address = host;
        Process process = null;
        try {
            process = new ProcessBuilder("ping", "-c", String.valueOf(count), "-W", "2", host)
                    .redirectErrorStream(true).start();
            BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
            String line;
            while ((line = reader.readLine()) != null) {
                Matcher received = RECEIVED.matcher(line);
                if (received.find()) {
                    int sent = Integer.parseInt(received.group(1));
                    // For example, 4 transmitted and 3 received gives 0.75; a zero sent count
                    // gives 0 instead of NaN.
                    stats.recvRate = sent == 0 ? 0f : Integer.parseInt(received.group(2)) / (float) sent;
                    stats.valid = true;
                }
                Matcher rtt = RTT.matcher(line);
                if (rtt.find()) {
                    stats.avgTime = Float.parseFloat(rtt.group(1));
                }
            }
        } catch (Exception e) {
            Logger.e("PingTool", "ping " + host, e);
        } finally {
            if (process != null) {
                process.destroy();
            }
        }
        return stats;
    }
}
