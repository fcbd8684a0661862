// Stand-in for the app's backend (part of the local stub server): the outside services that
// backend hands work to and that cannot be had here. Each one below is a plain stand-in:
// the SMS gateway, machine translation, the document converter and the payment order signer.
package stubserver;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

final class StandIns {
    private StandIns() {
    }

    private static final SecureRandom RANDOM = new SecureRandom();
    /** mobile -> last code sent, with its purpose ("register", "reset", "bind"). */
    private static final Map<String, String[]> SMS = new ConcurrentHashMap<>();

    /** Stand-in for the SMS gateway: the code goes to the server's log instead of a phone. */
    static void sendSms(String mobile, String purpose) {
        String code = String.valueOf(100000 + RANDOM.nextInt(900000));
        SMS.put(mobile, new String[]{purpose, code});
        System.out.println("SMS to " + mobile + ": " + code);
    }

    static String lastSms(String mobile) {
        String[] sent = SMS.get(mobile);
        return sent == null ? null : sent[1];
    }

    /** True when code is the last one sent to mobile for purpose; a matched code is used up. */
    static boolean checkSms(String mobile, String purpose, String code) {
        String[] sent = mobile == null ? null : SMS.get(mobile);
        if (sent == null || !sent[0].equals(purpose) || !sent[1].equals(code)) return false;
        SMS.remove(mobile);
        return true;
    }

    /**
     * Stand-in for machine translation (no served package translates): the text comes back
     * tagged with the target language, or unchanged when source and target are the same.
     */
    static String translate(String text, String from, String to) {
        if (to == null || to.equals(from)) return text;
        return "[" + to + "] " + text;
    }

    /**
     * Stand-in for the document converter: 1 txt is plain text; 2 doc (Word) and 4 xls (Excel) are
     * an HTML payload with that extension; 3 pdf is the plain text with a .pdf extension.
     */
    static String export(Path dir, String base, Map<String, String> work, String exportType) throws IOException {
        String ext = "2".equals(exportType) ? "doc" : "3".equals(exportType) ? "pdf" : "4".equals(exportType) ? "xls" : "txt";
        String name = nz(work.get("name")), result = nz(work.get("result")), translate = nz(work.get("translate"));
        boolean html = result.contains("<html>");
        String body;
        if ("doc".equals(ext) || "xls".equals(ext)) {
            String inner = html ? result.replaceAll("(?is).*<body>(.*)</body>.*", "$1")
                    : "<pre>" + Ocr.esc(result) + "</pre>";
            if (!translate.isEmpty()) inner += "<pre>" + Ocr.esc(translate) + "</pre>";
            body = "<html><head><meta charset=\"utf-8\"><title>" + Ocr.esc(name) + "</title></head><body>"
                    + inner + "</body></html>";
        } else {
            body = name + "\n\n" + (html ? Ocr.plain(result) : result) + (translate.isEmpty() ? "" : "\n\n" + translate) + "\n";
        }
        String file = base + "." + ext;
        Files.write(dir.resolve(file), body.getBytes(StandardCharsets.UTF_8));
        return file;
    }

    /**
     * Stand-in for the payment provider's signed order: the fields the app hands to its billing
     * stand-ins, unsigned. payType 2 (Alipay) is an order string, payType 1 (WeChat) a map.
     */
    static Object payParam(String payType, String orderNo, long priceCents, String subject) {
        if ("2".equals(payType)) {
            return "app_id=stub&method=alipay.trade.app.pay&out_trade_no=" + orderNo + "&total_amount="
                    + (priceCents / 100) + "." + String.format("%02d", priceCents % 100) + "&subject=" + subject
                    + "&sign=unsigned-stand-in";
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("appid", "stub");
        m.put("partnerid", "stub");
        m.put("prepayid", "stub-" + orderNo);
        m.put("package", "Sign=WXPay");
        m.put("noncestr", Long.toHexString(RANDOM.nextLong()));
        m.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        m.put("sign", "unsigned-stand-in");
        return m;
    }

    static String nz(String s) {
        return s == null ? "" : s;
    }
}
