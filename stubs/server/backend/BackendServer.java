/*
 * Stand-in for the app's backend server, which can't be had here (see the class comment).
 */
package backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stands in for the app's backend server, which can't be had: a small working server on
 * com.sun.net.httpserver, state in memory, that ignores the host and answers by path.
 */
public class BackendServer {
    private static final double KW = 7, PRICE_KWH = 1.50, START_FEE = 15.00, BATTERY_KWH = 60;
    private static final List<Integer> STATUSES = Arrays.asList(0, 10, 20, 30, 50, 99, 100);
    private static final String EXPRESS_NAME = "顺丰冷运-刘强", EXPRESS_MOBILE = "13922220001";

    private final HttpServer server;
    private final Random random = new SecureRandom();
    private final Map<String, String> captchas = new HashMap<String, String>();
    private final Map<String, JSONObject> users = new HashMap<String, JSONObject>(); // by mobile
    private final Map<String, JSONObject> tokens = new HashMap<String, JSONObject>(); // token to user
    private final Map<String, byte[]> files = new HashMap<String, byte[]>(); // by cloud key
    // Oldest first; lists are read backwards for "newest first".
    private final List<JSONObject> cars = new ArrayList<JSONObject>();
    private final List<JSONObject> orders = new ArrayList<JSONObject>();
    private final List<JSONObject> productOrders = new ArrayList<JSONObject>();
    // Seed catalogues.
    private final List<JSONObject> brands = new ArrayList<JSONObject>();
    private final List<JSONObject> employees = new ArrayList<JSONObject>();
    private final List<JSONObject> serviceCars = new ArrayList<JSONObject>(); // id, lat, lon, node, staff
    private final List<JSONObject> products = new ArrayList<JSONObject>();
    private int nextCarId = 1, nextOrderSeq = 1;

    /** A request: method, path without the outer slashes, params, the "upfile" part, the token. */
    private static class Req {
        String method, path, token, fileName;
        byte[] file;
        final Map<String, String> params = new HashMap<String, String>();

        String get(String key) {
            String v = params.get(key);
            return v == null ? "" : v.trim();
        }

        boolean has(String key) {
            return params.containsKey(key);
        }
    }

    /** An answer other than 200, thrown (errors) or returned (201). */
    private static class Reply extends RuntimeException {
        final int code;
        final Object body;

        Reply(int code, Object body) {
            super(null, null, false, false);
            this.code = code;
            this.body = body;
        }
    }

    private BackendServer(int port) throws IOException {
        seed();
        // Only the loopback address is bound, so only clients on this machine can reach it, such
        // as an app whose charging.server property points here.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                serve(exchange);
            }
        });
        server.start();
    }

    /** Starts a server on the port (0: a free one). */
    public static BackendServer start(int port) {
        try {
            return new BackendServer(port);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /** The last code sent to this number, or null. */
    public synchronized String captchaOf(String mobile) {
        return captchas.get(mobile);
    }

    public static void main(String[] args) {
        BackendServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Backend stand-in listening on http://127.0.0.1:" + s.getPort() + "/");
    }

    private void seed() {
        String[][] bs = {{"比亚迪", "秦EV", "唐EV", "宋EV", "元EV", "e5"}, {"北汽新能源", "EU5", "EX360", "EC180"},
                {"蔚来", "ES8", "ES6"}, {"吉利", "帝豪EV", "几何A"}, {"江淮", "iEV6E", "iEV7S"}, {"小鹏", "G3"}};
        int modelId = 1;
        for (int i = 0; i < bs.length; i++) {
            JSONArray models = new JSONArray();
            for (int j = 1; j < bs[i].length; j++) {
                models.add(obj("id", modelId++, "name", bs[i][j]));
            }
            brands.add(obj("id", i + 1, "name", bs[i][0], "model", models));
        }
        String[][] es = {{"张建国", "13911110001"}, {"李卫东", "13911110002"}, {"王海涛", "13911110003"},
                {"赵永强", "13911110004"}};
        for (int i = 0; i < es.length; i++) {
            employees.add(obj("id", i + 1, "name", es[i][0], "mobile", es[i][1], "pic", "employee_" + (i + 1) + ".jpg"));
        }
        // Stations: id, name, place, lat, lon, staff (employee id).
        String[][] ns = {{"1", "三元桥充电站", "北京市朝阳区三元桥东北角", "39.961040", "116.456543", "1"},
                {"2", "国贸充电站", "北京市朝阳区建国门外大街1号", "39.908722", "116.459919", "2"},
                {"3", "中关村充电站", "北京市海淀区中关村大街27号", "39.983424", "116.316833", "3"},
                {"4", "望京充电站", "北京市朝阳区望京街10号", "40.002413", "116.477325", "4"},
                {"5", "西单充电站", "北京市西城区西单北大街120号", "39.913818", "116.374502", "1"}};
        // Service cars: id, station, lat, lon.
        String[][] cs = {{"101", "1", "39.961210", "116.456880"}, {"102", "1", "39.960870", "116.456210"},
                {"201", "2", "39.908950", "116.460210"}, {"301", "3", "39.983610", "116.317050"},
                {"302", "3", "39.983200", "116.316510"}, {"401", "4", "40.002580", "116.477610"},
                {"501", "5", "39.913990", "116.374780"}};
        for (String[] c : cs) {
            String[] n = ns[Integer.parseInt(c[1]) - 1];
            JSONObject node = obj("id", Integer.parseInt(n[0]), "name", n[1], "place", n[2], "lat", n[3], "lon", n[4]);
            serviceCars.add(obj("id", Integer.parseInt(c[0]), "lat", c[2], "lon", c[3], "node", node,
                    "staff", employees.get(Integer.parseInt(n[5]) - 1)));
        }
        String[][] ps = {{"澳洲谷饲牛排", "128.00", "200g×4片", "-18℃冷冻", "澳大利亚"},
                {"挪威冰鲜三文鱼", "89.90", "500g/盒", "0~4℃冷藏", "挪威"},
                {"厄瓜多尔白虾", "69.00", "1kg/盒", "-18℃冷冻", "厄瓜多尔"},
                {"新西兰鲜牛奶", "25.80", "1L/瓶", "2~6℃冷藏", "新西兰"},
                {"手工速冻水饺", "32.00", "1kg/袋", "-18℃冷冻", "中国山东"},
                {"智利车厘子", "158.00", "2.5kg/箱", "0~4℃冷藏", "智利"}};
        for (int i = 0; i < ps.length; i++) {
            products.add(obj("id", i + 1, "title", ps[i][0], "pic", "product_" + (i + 1) + ".jpg", "price", ps[i][1],
                    "spec", ps[i][2], "storage", ps[i][3], "home", ps[i][4]));
        }
    }

    private void serve(HttpExchange ex) throws IOException {
        Object answer;
        try {
            answer = route(read(ex));
        } catch (Reply r) {
            answer = r;
        } catch (RuntimeException e) {
            e.printStackTrace();
            answer = new Reply(500, obj("name", "Internal Server Error", "message", e.toString(), "status", 500));
        }
        int code = 200;
        if (answer instanceof Reply) {
            code = ((Reply) answer).code;
            answer = ((Reply) answer).body;
        }
        byte[] bytes;
        String type = "application/json; charset=UTF-8";
        if (answer instanceof byte[]) {
            bytes = (byte[]) answer;
            type = URLConnection.guessContentTypeFromName(ex.getRequestURI().getPath());
            type = type == null ? "application/octet-stream" : type;
        } else {
            // Shared objects (a station in several orders) are written out in full, not as $ref.
            bytes = JSON.toJSONString(answer, SerializerFeature.DisableCircularReferenceDetect).getBytes(StandardCharsets.UTF_8);
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
        OutputStream out = ex.getResponseBody();
        out.write(bytes);
        out.close();
    }

    private static Req read(HttpExchange ex) throws IOException {
        Req q = new Req();
        q.method = ex.getRequestMethod().toUpperCase(Locale.ROOT);
        q.path = ex.getRequestURI().getPath().replaceAll("^/+|/+$", "");
        parseForm(ex.getRequestURI().getRawQuery(), q.params);
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        InputStream in = ex.getRequestBody();
        byte[] chunk = new byte[8192];
        for (int n; (n = in.read(chunk)) > 0; ) {
            buf.write(chunk, 0, n);
        }
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        type = type == null ? "" : type.toLowerCase(Locale.ROOT);
        if (type.startsWith("multipart/form-data")) {
            parseMultipart(buf.toByteArray(), ex.getRequestHeaders().getFirst("Content-Type"), q);
        } else if (type.startsWith("application/x-www-form-urlencoded")) {
            parseForm(new String(buf.toByteArray(), StandardCharsets.UTF_8), q.params);
        }
        String auth = ex.getRequestHeaders().getFirst("Authorization");
        if (auth != null && auth.startsWith("Bearer ")) {
            q.token = auth.substring(7).trim();
        }
        return q;
    }

    private static void parseForm(String form, Map<String, String> params) throws UnsupportedEncodingException {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq), value = eq < 0 ? "" : pair.substring(eq + 1);
            params.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
        }
    }

    /** Reads the parts over ISO-8859-1 so that file bytes survive unchanged. */
    private static void parseMultipart(byte[] body, String contentType, Req q) {
        String boundary = contentType.replaceAll("(?i).*boundary=\"?([^\";]+)\"?.*", "$1");
        String all = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : all.split(Pattern.quote("--" + boundary))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) {
                continue;
            }
            String head = part.substring(0, split), data = part.substring(split + 4);
            if (data.endsWith("\r\n")) {
                data = data.substring(0, data.length() - 2);
            }
            String name = attribute(head, "name"), fileName = attribute(head, "filename");
            if ("upfile".equals(name) && fileName != null) {
                q.fileName = utf8(fileName);
                q.file = data.getBytes(StandardCharsets.ISO_8859_1);
            } else if (name != null) {
                q.params.put(utf8(name), utf8(data));
            }
        }
    }

    private static String attribute(String head, String key) {
        Matcher m = Pattern.compile("[; ]" + key + "=\"([^\"]*)\"").matcher(head);
        return m.find() ? m.group(1) : null;
    }

    private static String utf8(String latin1) {
        return new String(latin1.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
    }

    private synchronized Object route(Req q) {
        String m = q.method, path = q.path;
        if (m.equals("GET") && (files.containsKey(path) || path.matches("[^/]+\\.[^/]+"))) {
            if (!files.containsKey(path)) {
                throw notFound(); // a file key (API paths have no dot) that was never uploaded
            }
            return files.get(path);
        }
        if (m.equals("POST") && path.equals("auth/send-captcha")) {
            return sendCaptcha(q);
        }
        if (m.equals("POST") && path.equals("auth/login")) {
            return login(q);
        }
        JSONObject me = q.token == null ? null : tokens.get(q.token);
        if (me == null) {
            throw new Reply(401, obj("name", "Unauthorized", "message", "请先登录", "code", 0, "status", 401));
        }
        String[] s = path.split("/");
        if (s.length > 2) {
            throw notFound();
        }
        String id = s.length > 1 ? s[1] : "";
        String key = m + " " + s[0] + (s.length > 1 ? "/" + (id.matches("\\d+") ? "{id}" : id) : "");
        switch (key) {
            case "POST auth/logout":
                tokens.remove(q.token);
                return new JSONObject();
            case "GET user/{id}":
                return ownUser(me, id);
            case "PUT user/{id}":
                return updateUser(ownUser(me, id), q);
            case "POST upload/upload-image":
            case "POST upload/upload-file":
                return upload(q);
            case "GET band":
                return brands(q);
            case "GET car":
                return page(mine(cars, me), q);
            case "POST car":
                return new Reply(201, saveCar(me, new JSONObject(true), q));
            case "PUT car/{id}":
                return saveCar(me, find(cars, me, id), q);
            case "DELETE car/{id}":
                cars.remove(find(cars, me, id));
                return new JSONObject();
            case "GET user/default-car":
                for (JSONObject car : mine(cars, me)) {
                    if (car.getIntValue("default") == 1) {
                        return car;
                    }
                }
                return new JSONObject();
            case "GET order/network-list":
                return networkList(q);
            case "POST order/create-net":
                return createNet(me, q);
            case "GET order/get-times":
                return times();
            case "POST order/create-door":
                return createDoor(me, q);
            case "POST order/last-order":
                return lastOrder(me, q);
            case "GET order":
                return orderList(me, q);
            case "GET order/{id}":
                return find(orders, me, id);
            case "GET order/charging-info":
                return chargingInfo(find(orders, me, q.get("order_id")));
            case "PUT order/change-status":
                return changeStatus(q);
            case "POST order/alipay":
                return orderPay(find(orders, me, q.get("order_id")));
            case "GET product":
                return page(products, q);
            case "GET product/{id}":
                return byId(products, id, notFound());
            case "POST product-order":
                return createProductOrder(me, q);
            case "GET product-order":
                return page(mine(productOrders, me), q);
            case "GET product-order/{id}":
                return find(productOrders, me, id);
            case "POST product-order/alipay": {
                JSONObject po = find(productOrders, me, q.get("order_id"));
                return sdk(po.getString("id"), po.getString("total_price"), po.getString("title"));
            }
            default:
                throw notFound();
        }
    }

    private Object sendCaptcha(Req q) {
        String mobile = q.get("mobile");
        if (mobile.isEmpty()) {
            throw invalid("mobile", "手机号不能为空");
        }
        String code = String.format(Locale.ROOT, "%06d", random.nextInt(1000000));
        captchas.put(mobile, code);
        // The code is printed to standard output rather than texted to the phone, so a client or
        // test has to read it here or through captchaOf.
        System.out.println("SMS to " + mobile + ": " + code);
        return new JSONObject();
    }

    private Object login(Req q) {
        String mobile = q.get("mobile"), captcha = q.get("captcha");
        if (mobile.isEmpty()) {
            throw invalid("mobile", "手机号不能为空");
        }
        if (captcha.isEmpty() || !captcha.equals(captchas.get(mobile))) {
            throw invalid("captcha", "验证码错误");
        }
        JSONObject user = users.get(mobile);
        if (user == null) {
            user = obj("id", users.size() + 1, "mobile", mobile, "pic", "", "name", "", "sex", 0, "age", 0,
                    "trade", "", "company", "", "profession", "");
            users.put(mobile, user);
        }
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, user);
        JSONObject answer = copy(user);
        answer.put("access_token", token);
        return answer;
    }

    private static JSONObject ownUser(JSONObject me, String id) {
        if (!me.getString("id").equals(id)) {
            throw notFound();
        }
        return me;
    }

    private static JSONObject updateUser(JSONObject user, Req q) {
        int sex = num(q, "sex") == 0 ? 0 : 1, age = (int) num(q, "age"); // checked before any change
        for (String f : new String[]{"pic", "name", "trade", "company", "profession"}) {
            if (q.has(f)) {
                user.put(f, q.get(f));
            }
        }
        if (q.has("sex")) {
            user.put("sex", sex);
        }
        if (q.has("age")) {
            user.put("age", age);
        }
        return user;
    }

    private Object upload(Req q) {
        if (q.file == null) {
            throw invalid("upfile", "请上传文件");
        }
        int dot = q.fileName.lastIndexOf('.');
        String key = UUID.randomUUID().toString().replace("-", "") + (dot < 0 ? "" : q.fileName.substring(dot));
        files.put(key, q.file);
        return obj("cloud_key", key);
    }

    private Object brands(Req q) {
        boolean expand = Arrays.asList(q.get("expand").split(",")).contains("model");
        List<JSONObject> list = new ArrayList<JSONObject>();
        for (JSONObject b : brands) {
            JSONObject c = copy(b);
            if (!expand) {
                c.remove("model");
            }
            list.add(c);
        }
        return page(list, q);
    }

    private JSONObject saveCar(JSONObject me, JSONObject car, Req q) {
        require(q, "license", "brand", "model");
        boolean isNew = !car.containsKey("id");
        if (isNew) {
            car.put("id", nextCarId++);
            car.put("user_id", me.get("id"));
        }
        for (String f : new String[]{"pic", "brand", "model", "license", "color"}) {
            if (isNew || q.has(f)) {
                car.put(f, q.get(f));
            }
        }
        if (isNew || q.has("default")) {
            car.put("default", q.get("default").equals("1") ? 1 : 0);
        }
        if (car.getIntValue("default") == 1) {
            for (JSONObject other : mine(cars, me)) {
                other.put("default", 0);
            }
            car.put("default", 1);
        }
        if (isNew) {
            cars.add(car);
        }
        return car;
    }

    private Object networkList(Req q) {
        double lat = num(q, "lat"), lon = num(q, "lon");
        List<JSONObject> list = new ArrayList<JSONObject>();
        for (JSONObject sc : serviceCars) {
            int queue = 0;
            for (JSONObject o : orders) {
                int st = o.getIntValue("status");
                if (o.getIntValue("service_car_id") == sc.getIntValue("id") && (st == 10 || st == 20)) {
                    queue++;
                }
            }
            list.add(obj("id", sc.get("id"), "lat", sc.get("lat"), "lon", sc.get("lon"),
                    "distance", km(lat, lon, sc), "queue_num", queue, "node", sc.get("node")));
        }
        Collections.sort(list, new Comparator<JSONObject>() {
            @Override
            public int compare(JSONObject a, JSONObject b) {
                return Double.compare(a.getDoubleValue("distance"), b.getDoubleValue("distance"));
            }
        });
        return list;
    }

    private Object createNet(JSONObject me, Req q) {
        JSONObject car = userCar(me, q);
        JSONObject sc = byId(serviceCars, q.get("service_car_id"), invalid("service_car_id", "服务车不存在"));
        JSONObject node = sc.getJSONObject("node");
        JSONObject o = newOrder(me, 2, car, q);
        o.put("node", node);
        o.put("node_name", node.get("name"));
        o.put("address", node.get("place"));
        o.put("service_car_id", sc.get("id"));
        setEmployee(o, sc.getJSONObject("staff"));
        orders.add(o);
        return withDistance(o, q);
    }

    private Object times() {
        JSONArray list = new JSONArray();
        long slot = now() / 1800 * 1800;
        for (int i = 0; i < 8; i++) {
            slot += 1800;
            int booked = 0;
            for (JSONObject o : orders) {
                if (o.getIntValue("category") == 1 && o.getIntValue("status") != 0
                        && o.getLongValue("service_before_time") == slot) {
                    booked++;
                }
            }
            if (booked < employees.size()) {
                list.add(slot);
            }
        }
        return list;
    }

    private Object createDoor(JSONObject me, Req q) {
        require(q, "address");
        JSONObject car = userCar(me, q);
        JSONObject o = newOrder(me, 1, car, q);
        o.put("node_name", q.get("address"));
        o.put("address", q.get("address"));
        o.put("comment", q.get("comment"));
        o.put("pic", q.get("pic"));
        o.put("voice", q.get("voice"));
        o.put("service_time", (int) num(q, "service_time"));
        o.put("service_before_time", (long) num(q, "service_before_time"));
        JSONObject best = null;
        int fewest = Integer.MAX_VALUE;
        for (JSONObject e : employees) {
            int open = 0;
            for (JSONObject other : orders) {
                if (other.getIntValue("employee_id") == e.getIntValue("id") && isOpen(other)) {
                    open++;
                }
            }
            if (open < fewest) {
                fewest = open;
                best = e;
            }
        }
        setEmployee(o, best);
        orders.add(o);
        return o;
    }

    private Object lastOrder(JSONObject me, Req q) {
        for (JSONObject o : mine(orders, me)) {
            if (isOpen(o)) {
                return withDistance(o, q);
            }
        }
        return new JSONObject();
    }

    private Object orderList(JSONObject me, Req q) {
        String state = q.get("state");
        List<JSONObject> list = new ArrayList<JSONObject>();
        for (JSONObject o : mine(orders, me)) {
            if (state.equals("incomplete") && !isOpen(o) || state.equals("complete") && isOpen(o)) {
                continue;
            }
            list.add(o);
        }
        return page(list, q);
    }

    private Object chargingInfo(JSONObject o) {
        boolean started = o.getLongValue("start_time") != 0;
        boolean charging = started && o.getLongValue("end_time") == 0;
        double kwh = kwh(o);
        long rate = started ? Math.min(100, Math.round(20 + kwh / BATTERY_KWH * 100)) : 0;
        return obj("charging_rate", rate + "%", "charging_volume", money(kwh), "price", money(kwh * PRICE_KWH),
                "output_electric", charging ? "32A" : "0A", "output_voltage", charging ? "220V" : "0V",
                "order_status", o.getIntValue("status"));
    }

    private Object changeStatus(Req q) {
        require(q, "order_id", "status");
        JSONObject o = byId(orders, q.get("order_id"), notFound());
        int status = (int) num(q, "status");
        if (!STATUSES.contains(status)) {
            throw invalid("status", "状态值无效");
        }
        if (status == 30) {
            o.put("start_time", now());
        } else if (status == 50) {
            o.put("end_time", now());
            double kwh = kwh(o);
            o.put("degree", money(kwh));
            o.put("total", money(Double.parseDouble(o.getString("total")) + kwh * PRICE_KWH));
        } else if (status == 99 && o.getIntValue("status") == 20) {
            o.put("total", money(Double.parseDouble(o.getString("total")) + START_FEE));
        }
        o.put("status", status);
        return o;
    }

    /** Due: the start fee at 99, the charge at 50 (the fee was paid at 99), else the total. */
    private Object orderPay(JSONObject o) {
        int status = o.getIntValue("status");
        String due = status == 99 ? money(START_FEE)
                : status == 50 ? money(kwh(o) * PRICE_KWH) : o.getString("total");
        return sdk(o.getString("id"), due, o.getIntValue("category") == 2 ? "网点充电服务" : "上门充电服务");
    }

    private Object createProductOrder(JSONObject me, Req q) {
        JSONObject p = byId(products, q.get("product_id"), invalid("product_id", "商品不存在"));
        int count = (int) num(q, "count");
        if (count < 1) {
            throw invalid("count", "数量不能小于1");
        }
        JSONObject po = obj("id", newOrderId(), "user_id", me.get("id"), "product_id", p.get("id"),
                "title", p.get("title"), "pic", p.get("pic"), "count", count, "unit_price", p.get("price"),
                "total_price", money(Double.parseDouble(p.getString("price")) * count),
                "express_name", EXPRESS_NAME, "express_mobile", EXPRESS_MOBILE, "status", 10, "created_at", now());
        productOrders.add(po);
        return po;
    }

    private JSONObject newOrder(JSONObject me, int category, JSONObject car, Req q) {
        return obj("id", newOrderId(), "user_id", me.get("id"), "category", category, "status", 10,
                "car_id", car.get("id"), "brand", car.get("brand"), "model", car.get("model"),
                "license", car.get("license"), "car_pic", car.get("pic"),
                "lat", String.valueOf(num(q, "lat")), "lon", String.valueOf(num(q, "lon")), "distance", 0,
                "node_name", "", "address", "", "comment", "", "pic", "", "voice", "",
                "service_time", 0, "service_before_time", 0, "service_car_id", 0,
                "employee_id", 0, "employee_name", "", "employee_mobile", "", "employee_pic", "",
                "degree", "", "start_time", 0, "end_time", 0, "total", "0.00", "created_at", now());
    }

    private String newOrderId() {
        return new SimpleDateFormat("yyyyMMdd").format(new Date()) + String.format(Locale.ROOT, "%05d", nextOrderSeq++);
    }

    private static void setEmployee(JSONObject o, JSONObject e) {
        o.put("employee_id", e.get("id"));
        o.put("employee_name", e.get("name"));
        o.put("employee_mobile", e.get("mobile"));
        o.put("employee_pic", e.get("pic"));
    }

    /** A copy with the distance from the request's lat/lon: to the station, or to the order's place. */
    private static JSONObject withDistance(JSONObject o, Req q) {
        JSONObject c = copy(o);
        c.put("distance", km(num(q, "lat"), num(q, "lon"), o.getIntValue("category") == 2 ? o.getJSONObject("node") : o));
        return c;
    }

    private JSONObject userCar(JSONObject me, Req q) {
        for (JSONObject car : mine(cars, me)) {
            if (car.getString("id").equals(q.get("car_id"))) {
                return car;
            }
        }
        throw invalid("car_id", "车辆不存在");
    }

    private static boolean isOpen(JSONObject o) {
        int st = o.getIntValue("status");
        return st != 0 && st != 100;
    }

    /** kWh charged from start_time until end_time (or now) at the fixed power. */
    private static double kwh(JSONObject o) {
        long start = o.getLongValue("start_time"), end = o.getLongValue("end_time");
        return start == 0 ? 0 : Math.max(0, (end == 0 ? now() : end) - start) / 3600.0 * KW;
    }

    private static JSONObject sdk(String id, String amount, String subject) {
        try {
            // The string carries only these fields and no signature, so it has the shape of an
            // app-pay order string without being signed as the payment service requires.
            return obj("sdk", "app_id=2016000000000000&method=alipay.trade.app.pay&out_trade_no=" + id
                    + "&total_amount=" + amount + "&subject=" + URLEncoder.encode(subject, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The user's items, newest first. */
    private static List<JSONObject> mine(List<JSONObject> all, JSONObject me) {
        List<JSONObject> list = new ArrayList<JSONObject>();
        for (int i = all.size() - 1; i >= 0; i--) {
            if (all.get(i).getIntValue("user_id") == me.getIntValue("id")) {
                list.add(all.get(i));
            }
        }
        return list;
    }

    /** The user's item with this id, else 404. */
    private static JSONObject find(List<JSONObject> all, JSONObject me, String id) {
        return byId(mine(all, me), id, notFound());
    }

    private static JSONObject byId(List<JSONObject> all, String id, Reply otherwise) {
        for (JSONObject o : all) {
            if (o.getString("id").equals(id)) {
                return o;
            }
        }
        throw otherwise;
    }

    private static JSONObject page(List<JSONObject> all, Req q) {
        int per = (int) num(q, "per-page"), page = (int) num(q, "page");
        per = per < 1 ? 20 : per;
        page = page < 1 ? 1 : page;
        int from = (int) Math.min(all.size(), (long) (page - 1) * per), to = Math.min(all.size(), from + per);
        JSONArray items = new JSONArray();
        items.addAll(all.subList(from, to));
        return obj("items", items, "_meta", obj("totalCount", all.size(), "pageCount", (all.size() + per - 1) / per,
                "currentPage", page, "perPage", per));
    }

    private static void require(Req q, String... fields) {
        JSONArray errors = new JSONArray();
        for (String f : fields) {
            if (q.get(f).isEmpty()) {
                errors.add(obj("field", f, "message", f + "不能为空"));
            }
        }
        if (!errors.isEmpty()) {
            throw new Reply(422, errors);
        }
    }

    private static Reply invalid(String field, String message) {
        JSONArray errors = new JSONArray();
        errors.add(obj("field", field, "message", message));
        return new Reply(422, errors);
    }

    private static Reply notFound() {
        return new Reply(404, obj("name", "Not Found", "message", "页面未找到", "code", 0, "status", 404));
    }

    /** A number param, 0 when absent or empty, 422 when not a number. */
    private static double num(Req q, String key) {
        try {
            return q.get(key).isEmpty() ? 0 : Double.parseDouble(q.get(key));
        } catch (NumberFormatException e) {
            throw invalid(key, key + "必须是数字");
        }
    }

    /** Great-circle distance in km, rounded to 2 decimals. */
    private static double km(double lat, double lon, JSONObject to) {
        double lat2 = to.getDoubleValue("lat"), lon2 = to.getDoubleValue("lon");
        double dLat = Math.toRadians(lat2 - lat), dLon = Math.toRadians(lon2 - lon);
        double a = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(lat)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLon / 2), 2);
        return Math.round(6371.0 * 2 * Math.asin(Math.sqrt(a)) * 100) / 100.0;
    }

    private static String money(double v) {
        return String.format(Locale.ROOT, "%.2f", v);
    }

    private static long now() {
        return System.currentTimeMillis() / 1000;
    }

    private static JSONObject copy(JSONObject o) {
        JSONObject c = new JSONObject(true);
        c.putAll(o);
        return c;
    }

    private static JSONObject obj(Object... keysAndValues) {
        JSONObject o = new JSONObject(true);
        for (int i = 0; i < keysAndValues.length; i += 2) {
            o.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return o;
    }
}
