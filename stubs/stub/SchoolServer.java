// SchoolServer: a stand-in for the school's REST server, for development and tests. It is not the
// real server: it serves the teacher API that data.restApi.UserApiService declares, the weather call
// that weather.common.Common makes, and the files both link to (logo, attachments, documents, text
// books, uploads, weather icons). It loads stubs/school-data.json at start, keeps tokens and what is
// saved in memory only, and listens on 127.0.0.1.
// Run: java -cp gson-2.13.1.jar stubs/stub/SchoolServer.java [port, 8085] [data file]
package stub;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.DateTimeException;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import java.util.stream.Stream;
import java.util.stream.StreamSupport;

public class SchoolServer {

    /** One API call: its query parameters, its body and, once the token is checked, its teacher. */
    static final class Call {
        final Map<String, String> query = new HashMap<>();
        byte[] body = new byte[0];
        String contentType = "";
        JsonObject teacher;

        String text(String name) {
            String v = query.get(name);
            return v == null || v.trim().isEmpty() || v.equals("null") ? null : v.trim();
        }

        /** The id the call passes, null when it passes none; text that is no number matches no row. */
        Integer id(String name) {
            String v = text(name);
            if (v == null) return null;
            try { return Integer.valueOf(v); } catch (NumberFormatException e) { return -1; }
        }

        JsonArray rows() {
            JsonElement e = JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
            if (!e.isJsonArray() || e.getAsJsonArray().size() == 0) throw new Refused("No rows were sent.");
            return e.getAsJsonArray();
        }
    }

    /** A call the server refuses; its message goes back with IsSuccess false. */
    static final class Refused extends RuntimeException {
        Refused(String message) { super(message); }
    }

    interface Route { JsonElement answer(Call c); }

    private static final Gson GSON = new Gson();
    private static final Pattern DATE = Pattern.compile("(\\d{4})-(\\d{1,2})-(\\d{1,2})");
    private static final DateTimeFormatter STAMP = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss");

    private final HttpServer http;
    private final ExecutorService pool;
    private final JsonObject data;
    private final Path files;
    private final Map<String, Route> routes = new HashMap<>();
    private final Map<String, JsonObject> tokens = new HashMap<>();
    /**
     * What the saves keep, by kind and key: "attendance|student|date", "mark|exam|course|student",
     * "comment|exam|type|student", "summary|exam|student", "days|exam", "sms|id" and "document|id".
     */
    private final Map<String, JsonObject> saved = new HashMap<>();
    private final Map<String, byte[]> uploads = new HashMap<>();
    private int nextId = 5001;

    public static SchoolServer start(int port) throws IOException {
        return start(port, Paths.get("stubs", "school-data.json"));
    }

    public static SchoolServer start(int port, Path dataFile) throws IOException {
        return new SchoolServer(port, dataFile);
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8085;
        SchoolServer server = start(port, Paths.get(args.length > 1 ? args[1] : "stubs/school-data.json"));
        System.out.println("School server stand-in at " + server.url());
        Thread.currentThread().join();
    }

    private SchoolServer(int port, Path dataFile) throws IOException {
        data = JsonParser.parseString(new String(Files.readAllBytes(dataFile), StandardCharsets.UTF_8)).getAsJsonObject();
        files = dataFile.toAbsolutePath().getParent().resolve("files").normalize();
        addRoutes();
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "school-server");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        http.createContext("/", this::exchange);
        http.start();
    }

    public int port() { return http.getAddress().getPort(); }

    public String url() { return "http://127.0.0.1:" + port() + "/"; }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    // ---- HTTP ----

    private void exchange(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            Call c = new Call();
            String raw = ex.getRequestURI().getRawQuery();
            if (raw != null) for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
                c.query.put(k, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
            try (InputStream in = ex.getRequestBody()) { c.body = in.readAllBytes(); }
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            c.contentType = type == null ? "" : type;
            // Any path matching the weather icon pattern gets the one weather-icon.png file,
            // whatever its icon code, whereas OpenWeatherMap serves a different image for each
            // code.
            if (path.startsWith("/api/Teacher/")) api(ex, path.substring("/api/Teacher/".length()), c);
            else if (path.startsWith("/files/")) file(ex, path.substring("/files/".length()));
            else if (path.equals("/weather/data/2.5/weather")) weather(ex, c);
            else if (path.matches("/weather/img/w/\\d\\d[dn]\\.png")) file(ex, "weather-icon.png");
            else send(ex, 404, "text/plain", "Not found".getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private void api(HttpExchange ex, String name, Call c) throws IOException {
        Route route = routes.get(name);
        int status = 200;
        JsonElement answer;
        synchronized (this) {
            c.teacher = tokens.get(c.query.getOrDefault("token", ""));
            if (route == null) {
                status = 404;
                answer = fail("Unknown call " + name + ".");
            } else if (c.teacher == null && !name.equals("GetSchoolList") && !name.equals("GetToken")) {
                // The bare-list call can't carry IsSuccess in a 200 answer, so it gets 401.
                status = name.equals("GetCourseByTeacher") ? 401 : 200;
                answer = fail("The token is not valid; please log in again.");
            } else {
                try {
                    answer = route.answer(c);
                } catch (Refused e) {
                    answer = fail(e.getMessage());
                } catch (RuntimeException e) {
                    answer = fail("The request could not be read: " + e.getMessage());
                }
            }
        }
        send(ex, status, "application/json; charset=utf-8", GSON.toJson(answer).getBytes(StandardCharsets.UTF_8));
    }

    private void file(HttpExchange ex, String name) throws IOException {
        byte[] bytes;
        synchronized (this) { bytes = uploads.get(name); }
        Path p = files.resolve(name.replace('\\', '/')).normalize();
        if (bytes == null && p.startsWith(files) && Files.isRegularFile(p)) bytes = Files.readAllBytes(p);
        if (bytes == null) {
            send(ex, 404, "text/plain", "No such file".getBytes(StandardCharsets.UTF_8));
            return;
        }
        String type = URLConnection.guessContentTypeFromName(name);
        if (name.endsWith(".pdf")) type = "application/pdf";
        send(ex, 200, type == null ? "application/octet-stream" : type, bytes);
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) { out.write(body); }
    }

    // ---- Envelope and data helpers ----

    private static JsonObject fail(String message) {
        JsonObject o = new JsonObject();
        o.addProperty("Message", message);
        o.addProperty("IsSuccess", false);
        return o;
    }

    private static JsonObject ok(String key, JsonElement value) {
        JsonObject o = new JsonObject();
        o.addProperty("Message", "Success.");
        if (value != null) o.add(key, value);
        o.addProperty("IsSuccess", true);
        return o;
    }

    private static JsonObject list(JsonArray rows) { return ok("ResultList", rows); }

    /** A save's answer; its Result counts the rows kept. */
    private static JsonObject done(int rows) {
        JsonObject result = new JsonObject();
        result.addProperty("Saved", rows);
        return ok("Result", result);
    }

    private static Stream<JsonObject> all(JsonArray a) {
        return StreamSupport.stream(a.spliterator(), false).map(JsonElement::getAsJsonObject);
    }

    private static JsonArray array(Stream<JsonObject> rows) {
        return rows.collect(JsonArray::new, JsonArray::add, JsonArray::addAll);
    }

    private Stream<JsonObject> table(String name) { return all(data.getAsJsonArray(name)); }

    private static int id(JsonObject o, String field) {
        JsonElement e = o.get(field);
        return e == null || e.isJsonNull() ? 0 : e.getAsInt();
    }

    private static String str(JsonObject o, String field) {
        JsonElement e = o.get(field);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static boolean flag(JsonObject o, String field) {
        JsonElement e = o.get(field);
        return e != null && !e.isJsonNull() && e.getAsBoolean();
    }

    private static double num(JsonObject o, String field) {
        JsonElement e = o.get(field);
        return e == null || e.isJsonNull() ? 0 : e.getAsDouble();
    }

    /** The row field a parameter names: "classId" is "ClassID", "academicYearId" is "AcademicYearID". */
    private static String field(String param) {
        return Character.toUpperCase(param.charAt(0)) + param.substring(1, param.length() - 2) + "ID";
    }

    /** Rows that agree with every id the call passes among params; an id of 0 stands for "none". */
    private static Predicate<JsonObject> by(Call c, String... params) {
        return row -> {
            for (String p : params) {
                Integer want = c.id(p);
                if (want != null && want != id(row, field(p))) return false;
            }
            return true;
        };
    }

    private JsonObject find(String table, String field, Integer id) {
        return id == null ? null : table(table).filter(r -> id(r, field) == id).findFirst().orElse(null);
    }

    private JsonObject need(String table, String field, Integer id, String what) {
        if (id == null || id == 0) throw new Refused("Give the " + what + ".");
        JsonObject row = find(table, field, id);
        if (row == null) throw new Refused("Unknown " + what + " " + id + ".");
        return row;
    }

    private String name(String table, String field, int id, String nameField) {
        JsonObject row = id == 0 ? null : find(table, field, id);
        return row == null ? null : str(row, nameField);
    }

    /** A copy of the row with the names of the class, section, shift, version, group and year it names. */
    private JsonObject join(JsonObject row) {
        JsonObject o = row.deepCopy();
        String[][] names = {{"classes", "ClassID", "ClassName"}, {"sections", "SectionID", "SectionName"},
                {"shifts", "ShiftID", "ShiftName"}, {"versions", "VersionID", "VersionName"},
                {"groups", "GroupID", "GroupName"}, {"academicYears", "AcademicYearID", "AcademicName"}};
        for (String[] n : names)
            if (o.has(n[1]) && !o.has(n[2])) o.addProperty(n[2], name(n[0], n[1], id(o, n[1]), n[2]));
        return o;
    }

    /** The rows of a table whose id is among those the stream names, in the table's order. */
    private JsonArray pick(String table, String field, Stream<Integer> ids) {
        Set<Integer> wanted = ids.filter(i -> i != 0).collect(Collectors.toSet());
        return array(table(table).filter(r -> wanted.contains(id(r, field))).map(this::join));
    }

    /** The calling teacher's class assignments. */
    private Stream<JsonObject> teaching(Call c) {
        return table("assignments").filter(a -> id(a, "EmployeeID") == id(c.teacher, "EmployeeID"));
    }

    private JsonArray courses(Stream<JsonObject> assignments) {
        Set<Integer> wanted = assignments.flatMap(a -> StreamSupport.stream(a.getAsJsonArray("CourseIDs").spliterator(), false))
                .map(JsonElement::getAsInt).collect(Collectors.toSet());
        return array(table("courses").filter(r -> wanted.contains(id(r, "CourseID"))).map(JsonObject::deepCopy));
    }

    private Stream<JsonObject> students(Call c, String... params) {
        return table("students").filter(by(c, params)).sorted(Comparator.comparingInt(s -> id(s, "SectionPosition")));
    }

    /** The students an exam covers in the class, shift, version and section the call names. */
    private Stream<JsonObject> examStudents(Call c, JsonObject exam) {
        return students(c, "classId", "shiftId", "versionId", "sectionId")
                .filter(s -> id(s, "ClassID") == id(exam, "ClassID") && id(s, "AcademicYearID") == id(exam, "AcademicYearID"))
                .filter(s -> id(exam, "GroupID") == 0 || id(s, "GroupID") == id(exam, "GroupID"));
    }

    private synchronized int nextId() { return nextId++; }

    /** Everything saved of one kind, such as "sms" or "document". */
    private Stream<JsonObject> kept(String kind) {
        return saved.entrySet().stream().filter(e -> e.getKey().startsWith(kind + "|")).map(Map.Entry::getValue);
    }

    private String abs(String path) {
        return path == null || path.isEmpty() || path.contains("://") ? path : url() + path;
    }

    private String rel(String url) {
        return url != null && url.startsWith(url()) ? url.substring(url().length()) : url;
    }

    private static LocalDate date(String text) {
        Matcher m = text == null ? null : DATE.matcher(text);
        if (m == null || !m.lookingAt()) return null;
        try {
            return LocalDate.of(Integer.parseInt(m.group(1)), Integer.parseInt(m.group(2)), Integer.parseInt(m.group(3)));
        } catch (DateTimeException e) {
            return null;
        }
    }

    private static String stamp(LocalDate d) { return d + "T00:00:00"; }

    private static String now() { return LocalDateTime.now().truncatedTo(ChronoUnit.SECONDS).format(STAMP); }

    private JsonObject profile(JsonObject teacher, String token) {
        JsonObject p = teacher.deepCopy();
        p.remove("PinCode");
        p.addProperty("TokenKey", token);
        p.addProperty("PhotoUrlWithPath", abs(str(p, "PhotoUrl")));
        return p;
    }

    // ---- The API ----

    private void addRoutes() {
        // A bare list: one entry a campus, whose SchoolInfoID is the campusId that GetToken takes.
        routes.put("GetSchoolList", c -> array(table("campuses").map(campus -> {
            JsonObject o = campus.deepCopy();
            o.addProperty("SchoolNameWithCampus", str(campus, "SchoolName") + " (" + str(campus, "CampusName") + ")");
            o.addProperty("LogoUrlApi", abs(str(campus, "LogoUrl")));
            return o;
        })));
        routes.put("GetToken", c -> {
            JsonObject t = table("teachers").filter(x -> str(x, "CampusID").equals(c.text("campusId"))
                    && str(x, "TeacherCode").equalsIgnoreCase(String.valueOf(c.text("teacherCode")))
                    && str(x, "PinCode").equals(c.text("pinCode"))).findFirst().orElse(null);
            if (t == null) return fail("The campus, teacher code or PIN is not right.");
            String token = UUID.randomUUID().toString().replace("-", "");
            tokens.put(token, t);
            return ok("Result", profile(t, token));
        });
        routes.put("GetTeacherDetails", c -> ok("Result", profile(c.teacher, c.text("token"))));
        routes.put("GetAcademicYear", c -> list(array(table("academicYears").map(JsonObject::deepCopy))));
        routes.put("GetVersion", c -> list(array(table("versions").map(JsonObject::deepCopy))));
        routes.put("GetClassByTeacher", c -> list(pick("classes", "ClassID",
                teaching(c).filter(by(c, "academicYearId")).map(a -> id(a, "ClassID")))));
        routes.put("GetSectionByTeacher", c -> list(pick("sections", "SectionID",
                teaching(c).filter(by(c, "academicYearId", "classId")).map(a -> id(a, "SectionID")))));
        routes.put("GetShiftByTeacher", c -> list(pick("shifts", "ShiftID",
                teaching(c).filter(by(c, "academicYearId", "classId")).map(a -> id(a, "ShiftID")))));
        routes.put("GetGroupByTeacher", c -> list(pick("groups", "GroupID",
                teaching(c).filter(by(c, "academicYearId", "classId")).map(a -> id(a, "GroupID")))));
        routes.put("GetExam", c -> list(array(table("exams").filter(by(c, "academicYearId", "classId"))
                .filter(e -> c.id("groupId") == null || id(e, "GroupID") == 0 || id(e, "GroupID") == c.id("groupId"))
                .map(e -> {
                    JsonObject o = join(e);
                    o.addProperty("AcademicYear", str(o, "AcademicName"));
                    return o;
                }))));
        routes.put("GetCourseByTeacherForExam", c -> {
            JsonObject exam = need("exams", "ExamID", c.id("examId"), "exam");
            return list(courses(teaching(c).filter(by(c, "academicYearId", "shiftId", "versionId", "sectionId"))
                    .filter(a -> id(a, "ClassID") == id(exam, "ClassID") && id(a, "AcademicYearID") == id(exam, "AcademicYearID"))
                    .filter(a -> id(exam, "GroupID") == 0 || id(a, "GroupID") == id(exam, "GroupID"))));
        });
        routes.put("GetCourseByTeacher", c -> courses(teaching(c)
                .filter(by(c, "academicYearId", "shiftId", "versionId", "classId", "groupId", "sectionId"))));
        routes.put("GetGrade", c -> list(grades(c.id("classId") == null ? -1 : c.id("classId"))));
        routes.put("GetStudentList", c -> list(array(students(c, "academicYearId", "classId", "shiftId", "groupId",
                "versionId", "sectionId").map(this::join))));
        routes.put("GetStudentAttendance", this::studentAttendance);
        routes.put("SaveStudentAttendance", c -> {
            saveAttendance(c);
            return done(c.rows().size());
        });
        // Saves, then texts the guardian of each absent student when "absent" is true and of each
        // late one when "late" is true; every text goes into the teacher's SMS history.
        routes.put("SaveStudentAttendanceAndSendSMS", c -> {
            LocalDate day = saveAttendance(c);
            boolean absent = "true".equalsIgnoreCase(c.text("absent")), late = "true".equalsIgnoreCase(c.text("late"));
            int sent = 0;
            for (JsonObject row : all(c.rows()).collect(Collectors.toList())) {
                if (absent && flag(row, "IsAbsent")) sent += sms(c, 1, row, "was absent from school", day);
                if (late && flag(row, "IsLate")) sent += sms(c, 2, row, "came late to school", day);
            }
            JsonObject answer = done(c.rows().size());
            answer.getAsJsonObject("Result").addProperty("SmsSent", sent);
            return answer;
        });
        routes.put("GetStudentExamMark", this::examMarks);
        routes.put("SaveStudentExamMark", this::saveExamMarks);
        routes.put("GetExamCommentType", c -> list(array(table("commentTypes").map(JsonObject::deepCopy))));
        routes.put("GetExamCommentTypeValue", c -> list(array(table("commentTypeValues")
                .filter(by(c, "examCommentsTypeId")).map(JsonObject::deepCopy))));
        routes.put("GetExamComments", this::examComments);
        routes.put("SaveExamComments", this::saveExamComments);
        routes.put("GetStudentExamAttendanceSummary", this::examAttendanceSummary);
        routes.put("SaveStudentExamAttendanceSummary", this::saveExamAttendanceSummary);
        routes.put("GetTeacherAttendance", c -> {
            LocalDate from = date(c.text("startDate")), to = date(c.text("endDate"));
            if (from == null || to == null) throw new Refused("Give a start and an end date as yyyy-mm-dd.");
            return list(array(teacherDays(c).filter(d -> !date(str(d, "AttandanceDate")).isBefore(from)
                    && !date(str(d, "AttandanceDate")).isAfter(to))));
        });
        routes.put("GetTeacherAttendanceSummary", this::teacherAttendanceSummary);
        routes.put("GetCommonInfo", this::commonInfo);
        routes.put("GetSMSHistory", c -> {
            int type = c.id("smsType") == null ? 0 : c.id("smsType");
            int rows = c.id("totalRow") == null || c.id("totalRow") <= 0 ? Integer.MAX_VALUE : c.id("totalRow");
            return list(array(Stream.concat(table("smsHistory"), kept("sms"))
                    .filter(s -> id(s, "EmployeeID") == id(c.teacher, "EmployeeID"))
                    .filter(s -> type == 0 || id(s, "SMSType") == type)
                    .sorted(Comparator.comparing((JsonObject s) -> str(s, "SendDate")).reversed()
                            .thenComparing(s -> -id(s, "SMSID")))
                    .limit(rows).map(JsonObject::deepCopy)));
        });
        routes.put("GetClassRoutineDetailByTeacher", this::classRoutine);
        routes.put("GetDigitalContent", c -> list(array(Stream.concat(table("documents"), kept("document"))
                .filter(d -> id(d, "DocUploadedById") == id(c.teacher, "EmployeeID"))
                // Oldest first: the screen reverses the list, so it shows the newest on top.
                .sorted(Comparator.comparingInt(d -> id(d, "ClassDocumentID")))
                .map(d -> {
                    JsonObject o = d.deepCopy();
                    o.addProperty("DocumentURLApi", abs(str(d, "DocumentURL")));
                    return o;
                }))));
        routes.put("UploadDocument", this::upload);
        routes.put("SaveDocument", this::saveDocument);
    }

    private JsonArray grades(int classId) {
        return array(table("gradeScales")
                .filter(s -> StreamSupport.stream(s.getAsJsonArray("ClassIDs").spliterator(), false).anyMatch(x -> x.getAsInt() == classId))
                .flatMap(s -> all(s.getAsJsonArray("Grades")))
                .map(g -> {
                    JsonObject o = g.deepCopy();
                    o.addProperty("ClassID", classId);
                    return o;
                }));
    }

    // Student attendance: one row per student of the class, section, shift, group and version, with
    // what was saved for the date, else present.
    private JsonObject studentAttendance(Call c) {
        LocalDate day = date(c.text("date"));
        if (day == null) throw new Refused("Give the attendance date as yyyy-mm-dd.");
        return list(array(students(c, "classId", "sectionId", "academicYearId", "shiftId", "groupId", "versionId").map(s -> {
            JsonObject kept = saved.get("attendance|" + id(s, "StudentID") + "|" + day);
            JsonObject o = new JsonObject();
            o.addProperty("StudentID", id(s, "StudentID"));
            o.addProperty("StudentAttendanceID", kept == null ? 0 : id(kept, "StudentAttendanceID"));
            o.addProperty("PeriodID", 0);
            o.addProperty("IsPresent", kept == null || flag(kept, "IsPresent"));
            o.addProperty("IsAbsent", kept != null && flag(kept, "IsAbsent"));
            o.addProperty("IsLate", kept != null && flag(kept, "IsLate"));
            o.addProperty("IsLeave", kept != null && flag(kept, "IsLeave"));
            o.addProperty("AttandanceDate", stamp(day));
            o.addProperty("StudentName", str(s, "FullName"));
            o.addProperty("Mobile", str(s, "Mobile"));
            o.addProperty("StudentUniqueCode", str(s, "StudentUniqueCode"));
            o.addProperty("UserId", id(c.teacher, "UserID"));
            o.addProperty("SectionPosition", id(s, "SectionPosition"));
            o.addProperty("CourseID", 0);
            return o;
        })));
    }

    private LocalDate saveAttendance(Call c) {
        LocalDate day = date(c.text("date"));
        if (day == null) throw new Refused("Give the attendance date as yyyy-mm-dd.");
        JsonArray rows = c.rows();
        for (JsonObject row : all(rows).collect(Collectors.toList())) need("students", "StudentID", id(row, "StudentID"), "student");
        for (JsonObject row : all(rows).collect(Collectors.toList())) {
            String key = "attendance|" + id(row, "StudentID") + "|" + day;
            JsonObject kept = new JsonObject();
            kept.addProperty("StudentAttendanceID", saved.containsKey(key) ? id(saved.get(key), "StudentAttendanceID") : nextId());
            for (String f : new String[]{"IsPresent", "IsAbsent", "IsLate", "IsLeave"}) kept.addProperty(f, flag(row, f));
            kept.addProperty("UpdatedBy", str(c.teacher, "TeacherCode"));
            saved.put(key, kept);
        }
        return day;
    }

    /** Texts the guardian of the row's student and keeps the text in the SMS history; answers 1, one text. */
    private int sms(Call c, int type, JsonObject row, String what, LocalDate day) {
        JsonObject student = find("students", "StudentID", id(row, "StudentID"));
        JsonObject message = new JsonObject();
        int smsId = nextId();
        message.addProperty("SMSID", smsId);
        message.addProperty("EmployeeID", id(c.teacher, "EmployeeID"));
        message.addProperty("SMSType", type);
        message.addProperty("SMSTitle", type == 1 ? "Absent Notice" : "Late Notice");
        message.addProperty("SMSDescription", "Dear guardian, " + str(student, "FullName") + " (" + str(student, "StudentUniqueCode")
                + ") " + what + " on " + day.format(DateTimeFormatter.ofPattern("dd-MM-yyyy")) + ".");
        message.addProperty("Mobile", str(student, "Mobile"));
        message.addProperty("SendDate", now());
        message.addProperty("IsSent", true);
        message.addProperty("Status", "Sent");
        saved.put("sms|" + smsId, message);
        return 1;
    }

    // Exam marks: one row per student the exam covers, with the marks saved for the course.
    private JsonObject examMarks(Call c) {
        JsonObject exam = need("exams", "ExamID", c.id("examId"), "exam");
        JsonObject course = need("courses", "CourseID", c.id("courseId"), "course");
        double full = num(course, "SubjectiveExamMark") + num(course, "ObjectiveExamMark") + num(course, "PracticalExamMark");
        return list(array(examStudents(c, exam).map(s -> {
            JsonObject o = new JsonObject();
            o.addProperty("ExamName", str(exam, "ExamName"));
            o.addProperty("FullName", str(s, "FullName"));
            o.addProperty("CourseName", str(course, "CourseName"));
            o.addProperty("Grade", "");
            o.addProperty("StudentUniqueCode", str(s, "StudentUniqueCode"));
            if (id(s, "GroupID") != 0) o.addProperty("GroupID", id(s, "GroupID"));
            o.addProperty("GPA", 0.0);
            o.addProperty("ExamTotalMark", full);
            o.addProperty("IsGradeCalculation", !flag(course, "IsGradeEntry"));
            o.addProperty("IsMarkEntry", false);
            o.addProperty("SectionPosition", id(s, "SectionPosition"));
            o.addProperty("Mobile", str(s, "Mobile"));
            o.addProperty("StudentExamMarksID", 0);
            o.addProperty("StudentID", id(s, "StudentID"));
            o.addProperty("ExamID", id(exam, "ExamID"));
            o.addProperty("SubjectID", id(course, "SubjectID"));
            o.addProperty("CourseID", id(course, "CourseID"));
            for (String f : new String[]{"SubjectiveMark", "ObjectiveMark", "PracticalMark", "TotalMark"}) o.addProperty(f, 0.0);
            o.addProperty("IsPresentSubjective", true);
            o.addProperty("IsPresentPractical", true);
            o.addProperty("PassStatus", "");
            o.addProperty("IsLeaveApproved", false);
            JsonObject kept = saved.get("mark|" + id(exam, "ExamID") + "|" + id(course, "CourseID") + "|" + id(s, "StudentID"));
            if (kept != null) kept.entrySet().forEach(e -> o.add(e.getKey(), e.getValue().deepCopy()));
            return o;
        })));
    }

    private JsonObject saveExamMarks(Call c) {
        JsonObject cls = need("classes", "ClassID", c.id("classId"), "class");
        JsonArray rows = c.rows();
        for (JsonObject row : all(rows).collect(Collectors.toList())) {
            need("exams", "ExamID", id(row, "ExamID"), "exam");
            need("courses", "CourseID", id(row, "CourseID"), "course");
            need("students", "StudentID", id(row, "StudentID"), "student");
        }
        JsonArray scale = grades(id(cls, "ClassID"));
        for (JsonObject row : all(rows).collect(Collectors.toList())) {
            JsonObject course = find("courses", "CourseID", id(row, "CourseID"));
            String key = "mark|" + id(row, "ExamID") + "|" + id(row, "CourseID") + "|" + id(row, "StudentID");
            JsonObject kept = new JsonObject();
            kept.addProperty("StudentExamMarksID", saved.containsKey(key) ? id(saved.get(key), "StudentExamMarksID") : nextId());
            double total = 0;
            for (String f : new String[]{"SubjectiveMark", "ObjectiveMark", "PracticalMark"}) {
                kept.addProperty(f, num(row, f));
                total += Math.max(0, num(row, f));
            }
            kept.addProperty("TotalMark", total);
            for (String f : new String[]{"IsPresentSubjective", "IsPresentPractical", "IsLeaveApproved"}) kept.addProperty(f, flag(row, f));
            JsonObject grade;
            if (flag(course, "IsGradeEntry")) {
                grade = all(scale).filter(g -> str(g, "Grade").equals(str(row, "Grade"))).findFirst().orElse(null);
            } else {
                double full = num(course, "SubjectiveExamMark") + num(course, "ObjectiveExamMark") + num(course, "PracticalExamMark");
                double percent = full == 0 ? 0 : Math.floor(total * 100 / full);
                grade = all(scale).filter(g -> percent >= num(g, "LowerPercentage") && percent <= num(g, "UpperPercentage"))
                        .findFirst().orElse(null);
            }
            kept.addProperty("Grade", grade == null ? str(row, "Grade") : str(grade, "Grade"));
            kept.addProperty("GPA", grade == null ? 0 : num(grade, "GradePoint"));
            kept.addProperty("PassStatus", grade != null && num(grade, "GradePoint") > 0 ? "Pass" : "Fail");
            kept.addProperty("IsMarkEntry", true);
            kept.addProperty("UpdatedBy", str(c.teacher, "TeacherCode"));
            kept.addProperty("UpdatedOn", now());
            saved.put(key, kept);
        }
        return done(rows.size());
    }

    // Exam comments: one row per student, with the comment saved for the exam and comment type.
    private JsonObject examComments(Call c) {
        JsonObject exam = need("exams", "ExamID", c.id("examId"), "exam");
        JsonObject type = need("commentTypes", "ExamCommentsTypeID", c.id("examCommentsTypeId"), "comment type");
        return list(array(examStudents(c, exam).map(s -> {
            JsonObject kept = saved.get("comment|" + id(exam, "ExamID") + "|" + id(type, "ExamCommentsTypeID") + "|" + id(s, "StudentID"));
            JsonObject o = new JsonObject();
            o.addProperty("FullName", str(s, "FullName"));
            o.addProperty("StudentUniqueCode", str(s, "StudentUniqueCode"));
            o.addProperty("SectionPosition", id(s, "SectionPosition"));
            o.addProperty("ExamName", str(exam, "ExamName"));
            if (id(s, "GroupID") != 0) o.addProperty("GroupID", id(s, "GroupID"));
            o.addProperty("CommentTypeName", str(type, "CommentTypeName"));
            o.addProperty("ExamCommentsID", kept == null ? 0 : id(kept, "ExamCommentsID"));
            o.addProperty("ExamCommentsTypeID", id(type, "ExamCommentsTypeID"));
            o.addProperty("Comments", kept == null ? "" : str(kept, "Comments"));
            o.addProperty("ExamID", id(exam, "ExamID"));
            o.addProperty("StudentID", id(s, "StudentID"));
            return o;
        })));
    }

    private JsonObject saveExamComments(Call c) {
        JsonArray rows = c.rows();
        for (JsonObject row : all(rows).collect(Collectors.toList())) {
            need("exams", "ExamID", id(row, "ExamID"), "exam");
            need("commentTypes", "ExamCommentsTypeID", id(row, "ExamCommentsTypeID"), "comment type");
            need("students", "StudentID", id(row, "StudentID"), "student");
        }
        for (JsonObject row : all(rows).collect(Collectors.toList())) {
            String key = "comment|" + id(row, "ExamID") + "|" + id(row, "ExamCommentsTypeID") + "|" + id(row, "StudentID");
            JsonObject kept = new JsonObject();
            kept.addProperty("ExamCommentsID", saved.containsKey(key) ? id(saved.get(key), "ExamCommentsID") : nextId());
            kept.addProperty("Comments", str(row, "Comments"));
            saved.put(key, kept);
        }
        return done(rows.size());
    }

    // Exam attendance summary: one row per student with the days saved for the exam (the working days
    // saved last, else the exam's own) and the student's present days; absent days are the rest.
    private JsonObject examAttendanceSummary(Call c) {
        JsonObject exam = need("exams", "ExamID", c.id("examId"), "exam");
        return list(array(examStudents(c, exam).map(s -> {
            JsonObject kept = saved.get("summary|" + id(exam, "ExamID") + "|" + id(s, "StudentID"));
            int days = saved.containsKey("days|" + id(exam, "ExamID"))
                    ? id(saved.get("days|" + id(exam, "ExamID")), "TotalWorkingDay") : id(exam, "TotalWorkingDay");
            JsonObject o = new JsonObject();
            o.addProperty("ExamID", id(exam, "ExamID"));
            o.addProperty("ExamName", str(exam, "ExamName"));
            o.addProperty("TotalWorkingDay", days);
            o.addProperty("TotalPresent", kept == null ? 0 : id(kept, "TotalPresent"));
            o.addProperty("TotalAbsent", kept == null ? 0 : days - id(kept, "TotalPresent"));
            o.addProperty("StudentID", id(s, "StudentID"));
            o.addProperty("StudentUniqueCode", str(s, "StudentUniqueCode"));
            o.addProperty("FullName", str(s, "FullName"));
            o.addProperty("SectionPosition", id(s, "SectionPosition"));
            o.addProperty("ID", kept == null ? 0 : id(kept, "ID"));
            return o;
        })));
    }

    private JsonObject saveExamAttendanceSummary(Call c) {
        Integer days = c.id("totalWorkingDays");
        if (days == null || days <= 0) throw new Refused("Give the total working days.");
        JsonArray rows = c.rows();
        for (JsonObject row : all(rows).collect(Collectors.toList())) {
            need("exams", "ExamID", id(row, "ExamID"), "exam");
            need("students", "StudentID", id(row, "StudentID"), "student");
            if (id(row, "TotalPresent") < 0 || id(row, "TotalPresent") > days)
                throw new Refused("Present days must lie between 0 and " + days + ".");
        }
        for (JsonObject row : all(rows).collect(Collectors.toList())) {
            String key = "summary|" + id(row, "ExamID") + "|" + id(row, "StudentID");
            JsonObject kept = new JsonObject(), examDays = new JsonObject();
            kept.addProperty("ID", saved.containsKey(key) ? id(saved.get(key), "ID") : nextId());
            kept.addProperty("TotalPresent", id(row, "TotalPresent"));
            saved.put(key, kept);
            examDays.addProperty("TotalWorkingDay", days);
            saved.put("days|" + id(row, "ExamID"), examDays);
        }
        return done(rows.size());
    }

    // Teacher attendance: the data keeps each day as "yyyy-mm-dd STATUS [in out]", where STATUS is
    // P present, L late, A absent, V on leave or E present outside the school.
    private Stream<JsonObject> teacherDays(Call c) {
        JsonObject t = c.teacher;
        return table("teacherAttendance").filter(a -> id(a, "EmployeeID") == id(t, "EmployeeID"))
                .flatMap(a -> StreamSupport.stream(a.getAsJsonArray("Days").spliterator(), false))
                .map(JsonElement::getAsString).sorted().map(line -> {
                    String[] parts = line.split(" ");
                    String status = parts[1];
                    JsonObject o = new JsonObject();
                    // A stable id from the date and the teacher: 2022-02-07 of teacher 501 is 220207501.
                    o.addProperty("EmployeeAttendanceID", Integer.parseInt(parts[0].replace("-", "").substring(2)) * 1000 + id(t, "EmployeeID") % 1000);
                    o.addProperty("EmployeeID", id(t, "EmployeeID"));
                    o.addProperty("EmployeeName", str(t, "FullName"));
                    o.addProperty("EmployeeNumber", str(t, "EmployeeNumber"));
                    o.addProperty("DepartmentName", str(t, "DepartmentName"));
                    o.addProperty("DesignationName", str(t, "DesignationName"));
                    o.addProperty("AttandanceDate", parts[0] + "T00:00:00");
                    o.addProperty("IsPresent", status.equals("P") || status.equals("L") || status.equals("E") ? 1 : 0);
                    o.addProperty("IsAbsent", status.equals("A") ? 1 : 0);
                    o.addProperty("IsLate", status.equals("L") ? 1 : 0);
                    o.addProperty("IsLeave", status.equals("V") ? 1 : 0);
                    o.addProperty("AttendanceStatus", Map.of("P", "Present", "L", "Late", "A", "Absent", "V", "Leave", "E", "External").get(status));
                    o.addProperty("InTime", parts.length > 2 ? parts[2] : "");
                    o.addProperty("OutTime", parts.length > 3 ? parts[3] : "");
                    for (String f : new String[]{"PresentCount", "AbsentCount", "LateCount", "LeaveCount", "ExternalPresentCount"})
                        o.addProperty(f, 0);
                    return o;
                });
    }

    private JsonObject teacherAttendanceSummary(Call c) {
        Integer month = c.id("month"), year = c.id("year");
        if (month == null || year == null || month < 1 || month > 12) throw new Refused("Give a month from 1 to 12 and a year.");
        List<JsonObject> days = teacherDays(c).filter(d -> {
            LocalDate day = date(str(d, "AttandanceDate"));
            return day.getMonthValue() == month && day.getYear() == year;
        }).collect(Collectors.toList());
        JsonArray rows = new JsonArray();
        if (!days.isEmpty()) {
            JsonObject o = days.get(0).deepCopy();
            for (String f : new String[]{"AttandanceDate", "IsPresent", "IsAbsent", "IsLate", "IsLeave", "AttendanceStatus", "InTime", "OutTime"})
                o.remove(f);
            o.addProperty("EmployeeAttendanceID", 0);
            o.addProperty("PresentCount", days.stream().filter(d -> str(d, "AttendanceStatus").matches("Present|Late")).count());
            o.addProperty("AbsentCount", days.stream().filter(d -> id(d, "IsAbsent") == 1).count());
            o.addProperty("LateCount", days.stream().filter(d -> id(d, "IsLate") == 1).count());
            o.addProperty("LeaveCount", days.stream().filter(d -> id(d, "IsLeave") == 1).count());
            o.addProperty("ExternalPresentCount", days.stream().filter(d -> str(d, "AttendanceStatus").equals("External")).count());
            rows.add(o);
        }
        return list(rows);
    }

    // Notices, news and events of the teacher's campus (or of every campus).
    private JsonObject commonInfo(Call c) {
        Predicate<JsonObject> campus = r -> id(r, "CampusID") == 0 || id(r, "CampusID") == id(c.teacher, "CampusID");
        JsonObject info = new JsonObject();
        info.add("Notices", array(table("notices").filter(campus)
                .sorted(Comparator.comparing((JsonObject n) -> str(n, "NoticePublishDate")).reversed()).map(n -> {
                    JsonObject o = n.deepCopy();
                    if (!str(n, "AttachedUrl").isEmpty()) o.addProperty("AttachedUrlApi", abs(str(n, "AttachedUrl")));
                    return o;
                })));
        info.add("LatestNews", array(table("news").filter(campus)
                .sorted(Comparator.comparing((JsonObject n) -> str(n, "StartDate")).reversed()).map(JsonObject::deepCopy)));
        info.add("UpcomingEvents", array(table("events").filter(campus)
                .sorted(Comparator.comparing(e -> str(e, "StartDate"))).map(JsonObject::deepCopy)));
        JsonArray rows = new JsonArray();
        rows.add(info);
        return list(rows);
    }

    // The teacher's routine: every period of the teacher whose EmployeeID the app sends, day by
    // day, with its class, course and room.
    private JsonObject classRoutine(Call c) {
        Integer teacherId = c.id("teacherId");
        if (teacherId == null) throw new Refused("Give the teacher.");
        JsonObject year = table("academicYears").filter(y -> flag(y, "IsActive")).findFirst().orElse(new JsonObject());
        return list(array(table("routine").filter(r -> id(r, "TeacherID") == teacherId).map(r -> {
            JsonObject o = join(r);
            JsonObject period = find("periods", "PeriodID", id(r, "PeriodID"));
            for (String f : new String[]{"PeriodName", "PeriodSerial", "StartTime", "EndTime"}) o.add(f, period.get(f));
            o.addProperty("DayName", name("days", "DayID", id(r, "DayID"), "DayName"));
            o.addProperty("CourseName", name("courses", "CourseID", id(r, "CourseID"), "CourseName"));
            o.addProperty("TeacherName", name("teachers", "EmployeeID", id(r, "TeacherID"), "FullName"));
            o.addProperty("AcademicName", str(year, "AcademicName"));
            for (String f : new String[]{"IsShowCourse", "IsShowTeacher", "IsShowRoom", "IsShowDescription"}) o.addProperty(f, true);
            return o;
        }).sorted(Comparator.comparingInt((JsonObject o) -> id(o, "DayID")).thenComparingInt(o -> id(o, "PeriodSerial")))));
    }

    // Upload: keeps the multipart "file" part in memory and answers the URL it is served at.
    private JsonObject upload(Call c) {
        Matcher b = Pattern.compile("boundary=\"?([^\";]+)").matcher(c.contentType);
        if (!b.find()) throw new Refused("Send the file as multipart/form-data.");
        String body = new String(c.body, StandardCharsets.ISO_8859_1), boundary = "--" + b.group(1);
        for (String part : body.split(Pattern.quote(boundary))) {
            int head = part.indexOf("\r\n\r\n");
            Matcher m = Pattern.compile("name=\"file\"; filename=\"([^\"]*)\"").matcher(head < 0 ? "" : part.substring(0, head));
            if (!m.find()) continue;
            String fileName = m.group(1).replaceAll("[^A-Za-z0-9._-]", "_");
            if (fileName.isEmpty()) fileName = "file";
            byte[] bytes = part.substring(head + 4, part.length() - 2).getBytes(StandardCharsets.ISO_8859_1);
            int n = nextId();
            String path = "uploads/" + n + "/" + fileName;
            uploads.put(path, bytes);
            JsonObject r = new JsonObject();
            r.addProperty("id", String.valueOf(n));
            r.addProperty("document_url", abs("files/" + path));
            JsonArray rows = new JsonArray();
            rows.add(r);
            return list(rows);
        }
        throw new Refused("No file was sent.");
    }

    private JsonObject saveDocument(Call c) {
        JsonObject doc = JsonParser.parseString(new String(c.body, StandardCharsets.UTF_8)).getAsJsonObject().deepCopy();
        if (str(doc, "Title").trim().isEmpty()) throw new Refused("Give the document a title.");
        if (str(doc, "DocumentURL").isEmpty()) throw new Refused("Upload the document first.");
        need("classes", "ClassID", id(doc, "ClassID"), "class");
        LocalDate from = date(str(doc, "ActiveDate")), to = date(str(doc, "EndDate"));
        if (from == null || to == null) throw new Refused("Give the active and end dates.");
        int docId = nextId();
        doc.addProperty("ClassDocumentID", docId);
        doc.addProperty("DocumentURL", rel(str(doc, "DocumentURL")));
        doc.remove("DocumentURLApi");
        doc.addProperty("ActiveDate", stamp(from));
        doc.addProperty("EndDate", stamp(to));
        doc.addProperty("DocUploadedById", id(c.teacher, "EmployeeID"));
        doc.addProperty("DocUploadedBy", str(c.teacher, "FullName"));
        doc.addProperty("CreatedBy", str(c.teacher, "TeacherCode"));
        doc.addProperty("CreatedOn", now());
        doc.remove("UpdatedBy");
        doc.remove("UpdatedOn");
        saved.put("document|" + docId, doc);
        JsonObject result = new JsonObject();
        result.addProperty("ClassDocumentID", docId);
        return ok("Result", result);
    }

    // ---- Weather, in the shape of OpenWeatherMap's current weather ----

    private void weather(HttpExchange ex, Call c) throws IOException {
        // Only lat, lon and units are read here. appid and lang are ignored and no key is checked,
        // whereas OpenWeatherMap answers 401 to a missing or wrong key.
        double lat, lon;
        try {
            lat = Double.parseDouble(c.text("lat"));
            lon = Double.parseDouble(c.text("lon"));
        } catch (NullPointerException | NumberFormatException e) {
            send(ex, 400, "application/json", "{\"cod\":\"400\",\"message\":\"wrong latitude or longitude\"}".getBytes(StandardCharsets.UTF_8));
            return;
        }
        // The town is the nearest row of the data's towns table, and its temperature and condition
        // come from that row as given; OpenWeatherMap reports current readings for the
        // coordinates.
        JsonObject town = table("towns").min(Comparator.comparingDouble(t -> {
            double dLat = num(t, "lat") - lat, dLon = (num(t, "lon") - lon) * Math.cos(Math.toRadians(lat));
            return dLat * dLat + dLon * dLon;
        })).get();
        String units = String.valueOf(c.text("units"));
        double celsius = num(town, "temp");
        double temp = units.equals("metric") ? celsius : units.equals("imperial") ? celsius * 9 / 5 + 32 : celsius + 273.15;
        int offset = id(town, "timezone");
        LocalDate today = LocalDate.now(ZoneOffset.ofTotalSeconds(offset));
        JsonObject o = new JsonObject(), coord = new JsonObject(), main = new JsonObject(), sys = new JsonObject(), w = new JsonObject();
        coord.addProperty("lon", num(town, "lon"));
        coord.addProperty("lat", num(town, "lat"));
        w.addProperty("id", id(town, "conditionId"));
        w.addProperty("main", str(town, "main"));
        w.addProperty("description", str(town, "description"));
        w.addProperty("icon", str(town, "icon"));
        JsonArray weather = new JsonArray();
        weather.add(w);
        main.addProperty("temp", Math.round(temp * 100) / 100.0);
        main.addProperty("pressure", id(town, "pressure"));
        main.addProperty("humidity", id(town, "humidity"));
        sys.addProperty("country", str(town, "country"));
        // Sunrise and sunset are the town's set clock times placed on today's date, not times
        // worked out for the date and place as OpenWeatherMap gives them.
        for (String f : new String[]{"sunrise", "sunset"})
            sys.addProperty(f, LocalDateTime.of(today, LocalTime.parse(str(town, f))).toEpochSecond(ZoneOffset.ofTotalSeconds(offset)));
        // The answer carries no wind, clouds, visibility, feels_like, temp_min or temp_max, all of
        // which OpenWeatherMap's current weather answer includes.
        o.add("coord", coord);
        o.add("weather", weather);
        o.addProperty("base", "stations");
        o.add("main", main);
        o.addProperty("dt", System.currentTimeMillis() / 1000);
        o.add("sys", sys);
        o.addProperty("timezone", offset);
        o.addProperty("id", id(town, "id"));
        o.addProperty("name", str(town, "name"));
        o.addProperty("cod", 200);
        send(ex, 200, "application/json; charset=utf-8", GSON.toJson(o).getBytes(StandardCharsets.UTF_8));
    }
}
