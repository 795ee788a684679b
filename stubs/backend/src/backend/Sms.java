package backend;

import java.util.HashMap;
import java.util.Map;

/**
 * Phone verification codes.
 *
 * STAND-IN: there is no SMS gateway here. Instead of sending a text, the code is written to the
 * server's log (stdout) as "SMS to <phone>: your verification code is <code>".
 */
class Sms {

    static final long CODE_TTL_SECONDS = 120;
    static final long VERIFIED_TTL_SECONDS = 600;
    static final int MAX_ATTEMPTS = 5;

    private static class Pending {
        String phone;
        String code;
        long expiresAt;
        int attempts;
        long verifiedAt;
    }

    /** The latest code per user id. */
    private final Map<Integer, Pending> pending = new HashMap<>();

    /** Creates a new 6-digit code for the user and phone (replacing any earlier one) and "sends" it. */
    void request(int userId, String phone) {
        Pending p = new Pending();
        p.phone = phone;
        p.code = String.format("%06d", Util.randomInt(1000000));
        p.expiresAt = now() + CODE_TTL_SECONDS;
        pending.put(userId, p);
        System.out.println("SMS to " + phone + ": your verification code is " + p.code);
    }

    /** Checks a code; null when it matches, otherwise the reason shown to the user. */
    String verify(int userId, String code) {
        Pending p = pending.get(userId);
        if (p == null) return "Please request a verification code first";
        if (p.attempts >= MAX_ATTEMPTS) return "Too many wrong codes, please request a new one";
        if (now() > p.expiresAt) return "This code has expired, please request a new one";
        if (!p.code.equals(code == null ? "" : code.trim())) {
            p.attempts++;
            return "The verification code is not correct";
        }
        p.verifiedAt = now();
        return null;
    }

    /** True once, for a phone verified within the last ten minutes; the record is then used up. */
    boolean consumeVerified(int userId, String phone) {
        Pending p = pending.get(userId);
        if (p == null || p.verifiedAt == 0 || now() - p.verifiedAt > VERIFIED_TTL_SECONDS || !p.phone.equals(phone)) {
            return false;
        }
        pending.remove(userId);
        return true;
    }

    /** For tests: the latest code sent to the phone, as its log line shows it; null when none. */
    String codeSentTo(String phone) {
        for (Pending p : pending.values()) {
            if (p.phone.equals(phone)) return p.code;
        }
        return null;
    }

    private static long now() {
        return System.currentTimeMillis() / 1000;
    }
}
