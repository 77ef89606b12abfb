/*
 * Stand-in backend state (stubs/server): the users, their tokens and everything the endpoints keep
 * per user, in memory, seeded from the data files in resources/stubserver.
 */
package stubserver;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class Store {

    /** One account. Pwd is md5(password), as the app sends it. */
    public static class User {
        public String uid;
        public String pwd;
        public String phone;
        public String email;
        public String nickName;
        /** "0" unpaid; only test code turns a user paid, through {@link Store#setPaid}. */
        public String paymentStatus = "0";
        /** A login answer code this account is held at (403, 405, 406, 408, 410), 0 when none. */
        public int state;
        /** The WeChat identity (the WxCode that stands for it) bound to this account, or null. */
        public String wx;
        public int landingPage = 1;
        public int sort = 1;
        public int expand;
        public int pageSize;
    }

    /** One system message, the same for every user. */
    public static class SystemMessage {
        public String topic;
        public String title;
        public String summary;
        public String content;
        public String editor;
        public String publishDate;
        public int isForce;
        public List<String> tags = new ArrayList<>();
    }

    /** One line of a feedback thread. Side 1 is the user, 2 the service. */
    public static class FeedbackDetail {
        public String description;
        public String editor;
        public String updateTime;
        public int sequence;
        public int side;
    }

    /** One feedback topic of a user. */
    public static class FeedbackTopic {
        public String topic;
        public String title;
        public String openTime;
        public String closeTime;
        public List<String> tags = new ArrayList<>();
        public final List<FeedbackDetail> details = new ArrayList<>();
        /** True while a service reply waits to be read (until RetrieveUserFeedbackDetail). */
        public boolean replyUnread;
    }

    /** One e-mail the server "sent": printed and kept. */
    public static class Mail {
        public final String to;
        public final String subject;
        public final String body;

        public Mail(String to, String subject, String body) {
            this.to = to;
            this.subject = subject;
            this.body = body;
        }
    }

    /** The app version that RetrieveAppUpdateInfo announces (from version.json, or set at start). */
    public String announcedVersion;
    /** Its description; "@@@@" marks a line break for the app. */
    public String announcedDescription;
    public int forceUpdate;

    public final Map<String, User> users = new ConcurrentHashMap<>();
    public final Map<String, String> tokens = new ConcurrentHashMap<>();
    /** Each search a user ran, newest last: {Id, SearchTime, Sector, SearchRequest}. */
    public final Map<String, List<JsonObject>> searchHistory = new ConcurrentHashMap<>();

    /** Common sessions handed out by RetrieveCommonSession. */
    public final java.util.Set<String> sessions = ConcurrentHashMap.newKeySet();
    /** The SMS code last sent to each phone (register, password reset, phone binding). */
    public final Map<String, String> smsCodes = new ConcurrentHashMap<>();
    /** Every SMS sent, in order: "SMS to <phone>: <code>". */
    public final List<String> smsLog = java.util.Collections.synchronizedList(new ArrayList<>());
    /** Every e-mail sent, in order. */
    public final List<Mail> mails = java.util.Collections.synchronizedList(new ArrayList<>());
    /** Users whose reset SMS code was validated, allowed one ResetPassword. */
    public final java.util.Set<String> resetVerified = ConcurrentHashMap.newKeySet();
    /** WeChat identities not yet bound to a user: temporary token -> identity, and tag -> identity. */
    public final Map<String, String> pendingWxByToken = new ConcurrentHashMap<>();
    public final Map<String, String> pendingWxByTag = new ConcurrentHashMap<>();
    /** System messages, newest first after seeding; and per user the topics already read. */
    public final List<SystemMessage> systemMessages = java.util.Collections.synchronizedList(new ArrayList<>());
    public final Map<String, java.util.Set<String>> readSystemTopics = new ConcurrentHashMap<>();
    /** Each user's feedback topics, oldest first. */
    public final Map<String, List<FeedbackTopic>> feedback = new ConcurrentHashMap<>();

    /** Each area's own state (favourites, subscriptions, tags...), one object per area name. */
    private final Map<String, Object> areas = new ConcurrentHashMap<>();

    @SuppressWarnings("unchecked")
    public synchronized <T> T area(String name, java.util.function.Supplier<T> create) {
        return (T) areas.computeIfAbsent(name, k -> create.get());
    }

    public Store() {
        Seed.load(this);
    }

    public User userByToken(String token) {
        if (token == null) return null;
        String uid = tokens.get(token);
        return uid == null ? null : users.get(uid);
    }

    /** Test code only: marks a user paid. No setting or data file does this. */
    public void setPaid(String uid, boolean paid) {
        users.get(uid).paymentStatus = paid ? "1" : "0";
    }

    /** Test code only: puts count more documents (the first seeded ones not there yet) into the user's folder. */
    public void addFavourites(String uid, String tag, int count) {
        Favourites favs = area("favourites", Favourites::new);
        synchronized (favs) {
            Favourites.Folder folder = favs.folder(uid, tag);
            for (Documents.Doc d : Documents.all()) {
                if (count > 0 && favs.add(folder, d.key, new JsonObject())) count--;
            }
        }
    }

    public List<JsonObject> historyOf(User user) {
        return searchHistory.computeIfAbsent(user.uid, k -> new ArrayList<>());
    }

    /** A new login token for the user. */
    public String newToken(User user) {
        String token = java.util.UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, user.uid);
        return token;
    }

    public User userByPhone(String phone) {
        if (phone == null || phone.isEmpty()) return null;
        for (User u : users.values()) if (phone.equals(u.phone)) return u;
        return null;
    }

    public User userByEmail(String email) {
        if (email == null || email.isEmpty()) return null;
        for (User u : users.values()) if (email.equalsIgnoreCase(u.email)) return u;
        return null;
    }

    public User userByWx(String identity) {
        if (identity == null || identity.isEmpty()) return null;
        for (User u : users.values()) if (identity.equals(u.wx)) return u;
        return null;
    }

    /** Sends (prints and keeps) a new random 4-digit code to the phone, and returns it. */
    public String sendSmsCode(String phone) {
        String code = String.format("%04d", new java.security.SecureRandom().nextInt(10000));
        smsCodes.put(phone, code);
        String line = "SMS to " + phone + ": " + code;
        smsLog.add(line);
        System.out.println(line);
        return code;
    }

    /** The code last sent to the phone, or null. */
    public String lastSmsCode(String phone) {
        return smsCodes.get(phone);
    }

    /** Sends (prints and keeps) an e-mail. */
    public void sendMail(String to, String subject, String body) {
        mails.add(new Mail(to, subject, body));
        System.out.println("Mail to " + to + ": " + subject + "\n" + body);
    }

    /** The last e-mail sent to the address, or null. */
    public Mail lastMail(String to) {
        synchronized (mails) {
            for (int i = mails.size() - 1; i >= 0; i--) if (mails.get(i).to.equalsIgnoreCase(to)) return mails.get(i);
        }
        return null;
    }

    public List<FeedbackTopic> feedbackOf(User user) {
        return feedback.computeIfAbsent(user.uid, k -> java.util.Collections.synchronizedList(new ArrayList<>()));
    }

    public java.util.Set<String> readTopicsOf(User user) {
        return readSystemTopics.computeIfAbsent(user.uid, k -> ConcurrentHashMap.newKeySet());
    }

    /** Test code and seeding: a service reply on a user's feedback topic, unread until the thread is opened. */
    public synchronized void replyToFeedback(String uid, String topic, String description, String editor) {
        for (FeedbackTopic t : feedbackOf(users.get(uid))) {
            if (t.topic.equals(topic)) {
                FeedbackDetail d = new FeedbackDetail();
                d.description = description;
                d.editor = editor;
                d.updateTime = now();
                d.sequence = t.details.size() + 1;
                d.side = 2;
                t.details.add(d);
                t.replyUnread = true;
                return;
            }
        }
        throw new IllegalArgumentException("no feedback topic " + topic + " of " + uid);
    }

    /** The time as the backend writes it, e.g. 2024-05-10T09:30:00. */
    public static String now() {
        return java.time.LocalDateTime.now().format(java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss"));
    }
}
