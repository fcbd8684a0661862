// Stand-in for the app's backend (part of the local stub server): its recognition service. The
// text comes from Debian's tesseract (tesseract-ocr, -eng, -chi-sim); table and structured results
// are shaped into HTML from tesseract's text lines.
package stubserver;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.TimeUnit;

final class Ocr {
    private Ocr() {
    }

    /**
     * Runs `tesseract <img> stdout -l eng+chi_sim` and answers the recognised text; keepGaps keeps
     * the wide gaps between words (table columns).
     */
    static String text(File image, boolean keepGaps) throws IOException {
        ProcessBuilder pb = new ProcessBuilder(System.getProperty("stub.tesseract", "tesseract"),
                image.getAbsolutePath(), "stdout", "-l", System.getProperty("stub.ocrLang", "eng+chi_sim"),
                "-c", "preserve_interword_spaces=" + (keepGaps ? 1 : 0));
        pb.redirectError(ProcessBuilder.Redirect.DISCARD);
        Process p = pb.start();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (InputStream in = p.getInputStream()) {
            in.transferTo(out);
        }
        try {
            if (!p.waitFor(120, TimeUnit.SECONDS)) {
                p.destroyForcibly();
                throw new IOException("tesseract timed out");
            }
        } catch (InterruptedException e) {
            p.destroyForcibly();
            throw new IOException("interrupted", e);
        }
        if (p.exitValue() != 0) throw new IOException("tesseract exit " + p.exitValue());
        // chi_sim puts spaces between Chinese characters; drop those
        return out.toString(StandardCharsets.UTF_8)
                .replaceAll("(?<=[\\u4e00-\\u9fff，。：；！？、])[ ]+(?=[\\u4e00-\\u9fff，。：；！？、])", "")
                .replace("\f", "").trim();
    }

    /** Table result: one row per text line, cells split at wide gaps (or | rules). */
    static String table(String text) {
        StringBuilder sb = new StringBuilder("<html><body><table border=\"1\" cellspacing=\"0\">");
        for (String line : text.split("\n")) {
            if (line.trim().isEmpty()) continue;
            sb.append("<tr>");
            for (String cell : line.trim().replaceAll("^\\|+|\\|+$", "").trim().split("\\s{2,}|\\t|\\s*\\|\\s*")) sb.append("<td>").append(esc(cell)).append("</td>");
            sb.append("</tr>");
        }
        return sb.append("</table></body></html>").toString();
    }

    /** Structured result: paragraphs (blank-line separated) with their lines. */
    static String document(String text) {
        StringBuilder sb = new StringBuilder("<html><body>");
        for (String para : text.split("\n\\s*\n")) {
            if (para.trim().isEmpty()) continue;
            sb.append("<p>").append(esc(para.trim()).replace("\n", "<br/>")).append("</p>");
        }
        return sb.append("</body></html>").toString();
    }

    static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    /** Plain text of an HTML result (for a .txt export). */
    static String plain(String html) {
        return html.replaceAll("(?i)</(p|tr|h\\d|div)>|<br\\s*/?>", "\n").replaceAll("(?i)</td>", "\t")
                .replaceAll("<[^>]*>", "").replace("&lt;", "<").replace("&gt;", ">")
                .replace("&quot;", "\"").replace("&amp;", "&").trim();
    }
}
