// Stand-in for the station's stream server, which can't be reached from here. It streams audio
// over HTTP as an internet radio server does: silent MP3 frames made in code and, when the client
// asks with "Icy-MetaData: 1", an icy-metaint header and StreamTitle blocks with the given titles,
// which take turns while it streams.
// Run: java -cp target/classes stream.StreamServer 38211 "Artist - First song" "Artist - Second song"
package stream;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * Accepts loopback connections on its own thread and serves each one on a daemon thread until the
 * client hangs up or the server socket is closed. Each client gets 16000-byte audio chunks, paced
 * by sleeping so that output stays four seconds ahead of wall-clock time. After each chunk, an icy
 * client gets a metadata block, which is a lone zero byte while the title is unchanged.
 */
public class StreamServer implements Closeable {
  /** MPEG-1 Layer III frame header: 128 kbit/s, 44.1 kHz, stereo; the rest of the frame is silence. */
  private static final byte[] FRAME = Arrays.copyOf(new byte[] {(byte) 0xFF, (byte) 0xFB, (byte) 0x90, 0x00}, 417);
  /** One second of audio at 128 kbit/s; a metadata block follows each second when asked for. */
  static final int META_INTERVAL = 16000;
  /** Seconds of audio sent at once on connecting, as radio servers do, before real-time pacing. */
  static final int BURST_SECONDS = 4;
  static final int SECONDS_PER_TITLE = 20;

  private final ServerSocket serverSocket;
  private final List<String> titles;
  private final Thread acceptThread = new Thread(this::accept, "stream-server");

  public StreamServer(int port, List<String> titles) throws IOException {
    this.serverSocket = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
    this.titles = titles;
    acceptThread.start();
  }

  private void accept() {
    while (true) {
      try {
        Socket socket = serverSocket.accept();
        Thread client = new Thread(() -> serve(socket), "stream-client");
        client.setDaemon(true);
        client.start();
      } catch (IOException closed) {
        return;
      }
    }
  }

  private void serve(Socket socket) {
    try (socket) {
      BufferedReader in = new BufferedReader(
          new InputStreamReader(socket.getInputStream(), StandardCharsets.ISO_8859_1));
      boolean icy = false;
      for (String line = in.readLine(); line != null && !line.isEmpty(); line = in.readLine()) {
        icy |= line.replace(" ", "").toLowerCase(Locale.ROOT).equals("icy-metadata:1");
      }
      OutputStream out = socket.getOutputStream();
      String header = "HTTP/1.0 200 OK\r\nContent-Type: audio/mpeg\r\n"
          + (icy ? "icy-metaint: " + META_INTERVAL + "\r\n" : "") + "\r\n";
      out.write(header.getBytes(StandardCharsets.ISO_8859_1));

      byte[] audio = new byte[META_INTERVAL];
      long start = System.currentTimeMillis();
      String sentTitle = null;
      for (long second = 0; ; second++) {
        long wait = start + (second - BURST_SECONDS) * 1000 - System.currentTimeMillis();
        if (wait > 0) {
          Thread.sleep(wait);
        }
        for (int i = 0; i < audio.length; i++) {
          audio[i] = FRAME[(int) ((second * META_INTERVAL + i) % FRAME.length)];
        }
        out.write(audio);
        if (icy) {
          String title = titles.get((int) (second / SECONDS_PER_TITLE % titles.size()));
          out.write(metadata(title.equals(sentTitle) ? "" : "StreamTitle='" + title + "';"));
          sentTitle = title;
        }
        out.flush();
      }
    } catch (IOException | InterruptedException clientGone) {
      // The listener hung up or the server closed: this stream ends.
    }
  }

  /** A length byte L, then the text padded with zeros to 16 * L bytes; L = 0 keeps the title. */
  static byte[] metadata(String text) {
    byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
    int blocks = (bytes.length + 15) / 16;
    byte[] block = Arrays.copyOf(new byte[] {(byte) blocks}, 1 + 16 * blocks);
    System.arraycopy(bytes, 0, block, 1, bytes.length);
    return block;
  }

  @Override
  public void close() throws IOException {
    serverSocket.close();
  }

  public static void main(String[] args) throws Exception {
    int port = Integer.parseInt(args[0]);
    List<String> titles = args.length > 1 ? Arrays.asList(args).subList(1, args.length) : List.of("Live");
    new StreamServer(port, titles).acceptThread.join();
  }
}
