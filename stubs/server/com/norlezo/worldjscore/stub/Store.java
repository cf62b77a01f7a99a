// Stand-in for the app's servers (test code): the one in-memory store behind every endpoint.
// Sports, countries, leagues, teams, games, odds and stats come from the data file; users, sessions,
// favourites, follows, predictions, purchases, comments, analyses, points and settings come from requests.
package com.norlezo.worldjscore.stub;

import static com.norlezo.worldjscore.stub.Json.*;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.time.DayOfWeek;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.WeekFields;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public final class Store {
	static final String[] SETTINGS = {"pushYn", "pushNoticeYn", "pushFavoriteYn", "pushNewsYn", "pushPickSellYn",
			"pushPickChangeYn", "pushPickRequestYn", "pushPickAnswerYn", "soundYn", "vibrationYn", "pushPopupYn"};

	static final class User {
		String id, name = "", email = "", password = "", deviceCode = "", platformName = "", platformUserId = "",
				description = "", chattingLang = "en", gmt = "0", autoGmtYn = "Y", timeZoneId = "UTC", pushToken = "";
		boolean nameChanged;
		int points, sellCount, totalSellCount;
		String imageUrl = "";
		byte[] image, thumb;
		final Map<String, String> settings = new HashMap<>();
		final Set<String> following = new LinkedHashSet<>(), favGames = new LinkedHashSet<>(), favLeagues = new LinkedHashSet<>();
		final Map<String, String> favTeams = new LinkedHashMap<>(), itemPush = new LinkedHashMap<>();
		final List<Map<String, Object>> exchanges = new ArrayList<>();

		boolean account() {
			return !email.isEmpty() || !platformName.isEmpty();
		}
	}

	static final class Pred {
		int id, no, changeCount;
		String user, item, number, type, subType = "", company = "", criteria = "", answer = "", analysis = "";
		double win, draw, lose;
		long regTime = System.currentTimeMillis();
		final List<Map<String, Object>> history = new ArrayList<>();
		final Set<String> buyers = new LinkedHashSet<>();
	}

	final Map<String, Object> data;
	final List<Map<String, Object>> sports, countries, leagues, teams, games;
	final Map<String, User> users = new LinkedHashMap<>();
	final List<Pred> preds = new ArrayList<>();
	final List<Map<String, Object>> comments = new ArrayList<>(), contacts = new ArrayList<>(), reports = new ArrayList<>();
	final Set<String> purchaseTokens = new HashSet<>(), usedTokens = new HashSet<>();
	final LocalDate today = LocalDate.now(ZoneOffset.UTC);
	int userSeq = 2000, predSeq = 1, commentSeq = 1;
	long version = System.currentTimeMillis();
	String chatUrl = "";

	Store(File dataFile) throws IOException {
		data = read(dataFile);
		sports = maps(data.get("sports"));
		countries = maps(data.get("countries"));
		leagues = maps(data.get("leagues"));
		teams = maps(data.get("teams"));
		games = maps(data.get("games"));
		for (Map<String, Object> su : maps(data.get("users"))) {
			User u = newUser(s(su, "id"));
			u.name = s(su, "name");
			u.email = s(su, "email");
			u.password = sha256(s(su, "password"));
			u.description = s(su, "description");
			u.points = i(su.getOrDefault("points", data.get("signupPoints")));
			u.sellCount = i(su.get("sellCount"));
			u.totalSellCount = u.sellCount;
			for (Object f : list(su.get("following"))) u.following.add(String.valueOf(f));
		}
		for (Map<String, Object> sp : maps(data.get("predictions"))) {
			Pred p = newPred(users.get(s(sp, "user")), game(s(sp, "item"), s(sp, "number")), s(sp, "oddsType"), s(sp, "answer"));
			if (p == null) continue;
			p.analysis = s(sp, "analysis");
			for (Object b : list(sp.get("buyers"))) p.buyers.add(String.valueOf(b));
			for (Object h : list(sp.get("history"))) p.history.add(map(h));
			p.changeCount = Math.max(0, p.history.size() - 1);
		}
		for (Map<String, Object> c : maps(data.get("comments"))) addComment(c, users.get(s(c, "user")));
	}

	// ---------------------------------------------------------------- users

	User newUser(String id) {
		User u = new User();
		u.id = id.isEmpty() ? String.valueOf(++userSeq) : id;
		u.points = i(data.get("signupPoints"));
		for (String k : SETTINGS) u.settings.put(k, "Y");
		users.put(u.id, u);
		return u;
	}

	User byEmail(String email) {
		for (User u : users.values()) if (!email.isEmpty() && email.equalsIgnoreCase(u.email)) return u;
		return null;
	}

	User byName(String name) {
		for (User u : users.values()) if (!name.isEmpty() && name.equalsIgnoreCase(u.name)) return u;
		return null;
	}

	/** The app sends addresses AES-encrypted with keys named in the data file; plain text passes as is. */
	String plainEmail(String value) {
		if (value.contains("@")) return value.trim();
		for (Object key : list(data.get("emailKeys"))) {
			try {
				byte[] k = new byte[16];
				byte[] raw = String.valueOf(key).getBytes(StandardCharsets.UTF_8);
				System.arraycopy(raw, 0, k, 0, Math.min(16, raw.length));
				Cipher c = Cipher.getInstance("AES/CBC/PKCS5Padding");
				c.init(Cipher.DECRYPT_MODE, new SecretKeySpec(k, "AES"), new IvParameterSpec(k));
				String plain = new String(c.doFinal(Base64.getDecoder().decode(value.trim())), StandardCharsets.UTF_8);
				if (plain.contains("@")) return plain;
			} catch (Exception ignored) {
			}
		}
		return value.trim();
	}

	static String sha256(String text) {
		if (text.isEmpty()) return "";
		try {
			return Base64.getEncoder().encodeToString(MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8)));
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	String image(String base, User u, boolean thumb) {
		if (u == null || u.image == null) return u == null ? "" : u.imageUrl;
		return base + "/cdn/profile/" + u.id + (thumb ? "_t" : "") + ".jpg";
	}

	Map<String, Object> userJson(User u, String base) {
		Map<String, Object> j = m("id", u.id, "name", u.name, "email", u.email, "description", u.description,
				"nameChanged", u.nameChanged, "profileImagePath", image(base, u, false), "profileThumbnailPath", image(base, u, true),
				"followerCount", followers(u.id).size(), "followingCount", u.following.size(), "inappPoint", u.points,
				"totalSellCount", u.totalSellCount, "sellCount", u.sellCount, "secretKey", "", "deviceCode", u.deviceCode,
				"gmt", u.gmt, "autoGmtYn", u.autoGmtYn, "timeZoneId", u.timeZoneId, "platformName", u.platformName,
				"chattingLang", u.chattingLang);
		j.putAll(u.settings);
		return j;
	}

	Map<String, Object> person(User u, User viewer, String base) {
		Map<String, Object> r = record(u, x -> true);
		return m("id", u.id, "userId", u.id, "name", u.name, "title", u.description, "description", u.description,
				"profileImagePath", image(base, u, false), "profileThumbnailPath", image(base, u, true),
				"following", viewer != null && viewer.following.contains(u.id), "followerCount", followers(u.id).size(),
				"followingCount", u.following.size(), "predictionStat", r, "userRanking", r);
	}

	List<User> followers(String id) {
		List<User> out = new ArrayList<>();
		for (User u : users.values()) if (u.following.contains(id)) out.add(u);
		return out;
	}

	/** For tests: a user's state (the setup answer plus favourites, follows, item pushes and password hash), or null. */
	public synchronized Map<String, Object> user(String id) {
		User u = users.get(id);
		if (u == null) return null;
		Map<String, Object> j = userJson(u, "");
		j.putAll(m("favGames", new ArrayList<>(u.favGames), "favLeagues", new ArrayList<>(u.favLeagues), "favTeams", new LinkedHashMap<>(u.favTeams),
				"following", new ArrayList<>(u.following), "itemPush", new LinkedHashMap<>(u.itemPush), "password", u.password, "pushToken", u.pushToken));
		return j;
	}

	/** For tests: the notice the start answer carries from now on (null for none). */
	public synchronized void notice(Map<String, Object> notice) {
		data.put("notice", notice);
	}

	/** For tests: a new score of a game, as the live feed brings it. */
	public synchronized void score(String item, String number, int home, int away) {
		Map<String, Object> g = game(item, number);
		g.put("homeScore", home);
		g.put("awayScore", away);
	}

	/** For tests: a game ends (or goes on again), as the live feed brings it. */
	public synchronized void finish(String item, String number, boolean finished) {
		game(item, number).put("state", finished ? "final" : "live");
	}

	/** For tests: the contact-us messages received so far. */
	public synchronized List<Map<String, Object>> contacts() {
		return new ArrayList<>(contacts);
	}

	/** For tests: the reports received so far. */
	public synchronized List<Map<String, Object>> reports() {
		return new ArrayList<>(reports);
	}

	/** For tests: a user's predictions and analyses as the lists show them to that user, with each analysis text. */
	public synchronized List<Map<String, Object>> predictions(String userId) {
		List<Map<String, Object>> out = new ArrayList<>();
		for (Pred p : preds) if (p.user.equals(userId)) { Map<String, Object> j = predJson(p, users.get(userId)); j.put("analysis", p.analysis); out.add(j); }
		return out;
	}

	// ---------------------------------------------------------------- sports data

	Map<String, Object> league(String item, String league) {
		for (Map<String, Object> l : leagues) if (s(l, "item").equals(item) && s(l, "league").equals(league)) return l;
		return m("item", item, "league", league, "name", league);
	}

	Map<String, Object> team(String item, String team) {
		for (Map<String, Object> t : teams) if (s(t, "item").equals(item) && s(t, "team").equals(team)) return t;
		return m("item", item, "team", team, "name", team);
	}

	Map<String, Object> country(String code) {
		for (Map<String, Object> c : countries) if (s(c, "country").equals(code)) return c;
		return m("country", code, "countryName", code);
	}

	Map<String, Object> game(String item, String number) {
		for (Map<String, Object> g : games) if (s(g, "item").equals(item) && s(g, "number").equals(number)) return g;
		return null;
	}

	Instant start(Map<String, Object> g) {
		return today.plusDays(i(g.get("day"))).atTime(LocalTime.parse(g.getOrDefault("start", "12:00").toString())).toInstant(ZoneOffset.UTC);
	}

	static String state(Map<String, Object> g) {
		String st = s(g, "state");
		return st.isEmpty() ? (i(g.get("day")) < 0 ? "final" : "scheduled") : st;
	}

	static ZoneOffset zone(User u) {
		double h = u == null ? 0 : d(u.gmt);
		return ZoneOffset.ofTotalSeconds((int) Math.round(Math.max(-18, Math.min(18, h)) * 3600));
	}

	LocalDate localDate(Map<String, Object> g, User u) {
		return start(g).atOffset(zone(u)).toLocalDate();
	}

	boolean favLeague(User u, String item, String league) {
		return u != null && u.favLeagues.contains(item + ":" + league);
	}

	boolean favTeam(User u, String item, String team) {
		return u != null && u.favTeams.containsKey(item + ":" + team);
	}

	boolean favGame(User u, Map<String, Object> g) {
		return u != null && u.favGames.contains(s(g, "item") + ":" + s(g, "number"));
	}

	Map<String, Object> gameJson(Map<String, Object> g, User u, String base) {
		String item = s(g, "item"), st = state(g);
		Map<String, Object> lg = league(item, s(g, "league"));
		boolean fin = st.equals("final"), live = st.equals("live");
		ZonedDateTime t = start(g).atZone(zone(u));
		String date = t.format(DateTimeFormatter.BASIC_ISO_DATE).substring(0, 8), time = t.format(DateTimeFormatter.ofPattern("HH:mm"));
		String statusName = fin ? (s(g, "statusName").isEmpty() ? "FT" : s(g, "statusName")) : live ? s(g, "statusName") : "";
		String home = s(g, "homeTeam"), away = s(g, "awayTeam");
		Map<String, Object> j = m("item", item, "league", s(g, "league"), "leagueName", s(lg, "name"),
				"countryImagePath", "flag_" + s(lg, "country") + ".png", "gmtStartDate", date, "gmtStart", time,
				"startDate", date, "start", time, "startDateTime", date + time.replace(":", ""), "interestYn", favLeague(u, item, s(g, "league")) ? "Y" : "N",
				"priority", lg.getOrDefault("priority", 3), "number", s(g, "number"), "status", statusName, "statusName", statusName,
				"time", live ? s(g, "clock") : "", "liveYn", live ? "Y" : "N", "finish", fin, "homeTeam", home, "awayTeam", away,
				"homeTeamName", s(team(item, home), "name"), "awayTeamName", s(team(item, away), "name"),
				"homeRanking", rank(item, s(g, "league"), home), "awayRanking", rank(item, s(g, "league"), away),
				"homeRedCard", s(g, "homeRedCard").isEmpty() ? "0" : s(g, "homeRedCard"),
				"awayRedCard", s(g, "awayRedCard").isEmpty() ? "0" : s(g, "awayRedCard"),
				"homeScore", fin || live ? s(g, "homeScore") : "", "awayScore", fin || live ? s(g, "awayScore") : "",
				"updateTime", String.valueOf(version), "favoriteYn", favGame(u, g) ? "Y" : "N",
				"favoriteTeamYn", favTeam(u, item, home) || favTeam(u, item, away) ? "Y" : "N", "outLink", "",
				"homeTopboardImagePath", base + "/cdn/team_" + home + ".png", "awayTopboardImagePath", base + "/cdn/team_" + away + ".png");
		if (g.containsKey("baseballBaseInfo")) j.put("baseballBaseInfo", g.get("baseballBaseInfo"));
		return j;
	}

	/** Games grouped by league, in league priority order, for the score lists. */
	List<List<Map<String, Object>>> grouped(List<Map<String, Object>> list, User u, String base) {
		Map<String, List<Map<String, Object>>> byLeague = new LinkedHashMap<>();
		list.sort(Comparator.comparingInt((Map<String, Object> g) -> i(league(s(g, "item"), s(g, "league")).getOrDefault("priority", 3)))
				.thenComparing(g -> s(g, "item") + s(g, "league")).thenComparing(this::start));
		for (Map<String, Object> g : list)
			byLeague.computeIfAbsent(s(g, "item") + ":" + s(g, "league"), k -> new ArrayList<>()).add(gameJson(g, u, base));
		return new ArrayList<>(byLeague.values());
	}

	List<Map<String, Object>> select(Predicate<Map<String, Object>> test) {
		List<Map<String, Object>> out = new ArrayList<>();
		for (Map<String, Object> g : games) if (test.test(g)) out.add(g);
		return out;
	}

	List<Map<String, Object>> favoriteRefs(User u) {
		List<Map<String, Object>> out = new ArrayList<>();
		if (u != null) for (String k : u.favGames) out.add(m("item", k.split(":")[0], "number", k.split(":")[1]));
		return out;
	}

	// ---------------------------------------------------------------- standings (base record + finished games)

	List<Map<String, Object>> standings(String item, String league) {
		Map<String, int[]> rec = new LinkedHashMap<>(); // played, won, drawn, lost, for, against
		for (Map<String, Object> t : teams) {
			if (!s(t, "item").equals(item) || !s(t, "league").equals(league)) continue;
			Map<String, Object> b = map(t.get("record"));
			rec.put(s(t, "team"), new int[]{i(b.get("wins")) + i(b.get("draws")) + i(b.get("losses")), i(b.get("wins")), i(b.get("draws")),
					i(b.get("losses")), i(b.get("goalsFor")), i(b.get("goalsAgainst"))});
		}
		for (Map<String, Object> g : games) {
			if (!s(g, "item").equals(item) || !s(g, "league").equals(league) || !state(g).equals("final")) continue;
			int h = i(g.get("homeScore")), a = i(g.get("awayScore"));
			tally(rec.computeIfAbsent(s(g, "homeTeam"), k -> new int[6]), h, a);
			tally(rec.computeIfAbsent(s(g, "awayTeam"), k -> new int[6]), a, h);
		}
		boolean soccer = item.equals("soccer") || item.equals("hockey") || item.equals("handball");
		List<Map<String, Object>> rows = new ArrayList<>();
		for (Map.Entry<String, int[]> e : rec.entrySet()) {
			int[] r = e.getValue();
			int points = soccer ? r[1] * 3 + r[2] : r[1] * 2 + r[2];
			rows.add(m("team", s(team(item, e.getKey()), "name"), "teamId", e.getKey(), "item", item, "league", league,
					"division", s(league(item, league), "name"), "gamesPlayed", r[0], "wins", r[1], "draws", r[2], "losses", r[3],
					"points", points, "goalsFor", r[4], "goalsAgainst", r[5], "goalDifferential", r[4] - r[5],
					"percent", r[0] == 0 ? ".000" : String.format(Locale.US, "%.3f", (r[1] + r[2] / 2.0) / r[0]).replaceFirst("^0", ""),
					"overtimeLosses", 0, "row", r[1], "overtimeWins", 0, "shootoutWins", 0, "shootoutLosses", 0, "_key", soccer ? points * 1000 + r[4] - r[5] : r[1] * 1000 - r[3]));
		}
		rows.sort((x, y) -> i(y.get("_key")) - i(x.get("_key")));
		int lead = rows.isEmpty() ? 0 : i(rows.get(0).get("wins")) - i(rows.get(0).get("losses"));
		for (int n = 0; n < rows.size(); n++) {
			Map<String, Object> r = rows.get(n);
			r.remove("_key");
			r.put("rank", String.valueOf(n + 1));
			r.put("divisionRank", String.valueOf(n + 1));
			double gb = (lead - (i(r.get("wins")) - i(r.get("losses")))) / 2.0;
			r.put("gamesBehind", n == 0 ? "-" : String.valueOf(gb));
		}
		return rows;
	}

	private static void tally(int[] r, int own, int other) {
		r[0]++;
		r[own > other ? 1 : own == other ? 2 : 3]++;
		r[4] += own;
		r[5] += other;
	}

	String rank(String item, String league, String team) {
		for (Map<String, Object> r : standings(item, league)) if (s(r, "teamId").equals(team)) return s(r, "rank");
		return "";
	}

	// ---------------------------------------------------------------- odds and predictions

	List<Map<String, Object>> odds(Map<String, Object> g, String type) {
		List<Map<String, Object>> out = new ArrayList<>();
		for (Map<String, Object> o : maps(g.get("odds"))) if (type == null || type.isEmpty() || s(o, "type").equals(type)) out.add(o);
		return out;
	}

	static int pts(double odd) {
		return (int) Math.round(odd * 10);
	}

	Map<String, Object> oddsModel(Map<String, Object> o) {
		return m("type", s(o, "type"), "company", s(o, "company"), "companyName", s(o, "companyName"), "subType", s(o, "subType"),
				"no", i(o.get("no")), "criteria", s(o, "criteria"), "win", s(o, "win"), "draw", s(o, "draw"), "lose", s(o, "lose"),
				"winPoint", pts(d(o.get("win"))), "drawPoint", pts(d(o.get("draw"))), "losePoint", pts(d(o.get("lose"))));
	}

	Pred newPred(User u, Map<String, Object> g, String type, String answer) {
		if (u == null || g == null) return null;
		Pred p = new Pred();
		p.user = u.id;
		p.item = s(g, "item");
		p.number = s(g, "number");
		p.type = type;
		if (!"ANALYSIS".equals(type)) {
			List<Map<String, Object>> os = odds(g, type);
			if (os.isEmpty()) return null;
			Map<String, Object> o = os.get(0);
			p.company = s(o, "company");
			p.subType = s(o, "subType");
			p.no = i(o.get("no"));
			p.criteria = s(o, "criteria");
			p.win = d(o.get("win"));
			p.draw = d(o.get("draw"));
			p.lose = d(o.get("lose"));
			p.answer = answer(type, answer, p.draw > 0);
		}
		p.id = predSeq++;
		preds.add(p);
		return p;
	}

	/** Buttons LEFT, CENTER and RIGHT mean WIN, DRAW (or LOSE without a draw) and LOSE; OVER and UNDER for totals. */
	static String answer(String type, String answer, boolean hasDraw) {
		boolean ou = "OVER_UNDER".equals(type);
		switch (answer) {
			case "LEFT": return ou ? "OVER" : "WIN";
			case "CENTER": return hasDraw && !ou ? "DRAW" : ou ? "UNDER" : "LOSE";
			case "RIGHT": return ou ? "UNDER" : "LOSE";
			default: return answer;
		}
	}

	String correctAnswer(Pred p) {
		Map<String, Object> g = game(p.item, p.number);
		if (g == null || !state(g).equals("final") || p.type.equals("ANALYSIS")) return "";
		double h = d(g.get("homeScore")), a = d(g.get("awayScore")), c = d(p.criteria);
		if (p.type.equals("OVER_UNDER")) return h + a > c ? "OVER" : h + a < c ? "UNDER" : "";
		if (p.type.equals("HANDICAP")) h += c;
		return h > a ? "WIN" : h < a ? "LOSE" : p.draw > 0 ? "DRAW" : "";
	}

	/** wait before the end, then correct, incorrect or invalid (a push on a line without a draw); analyses finish. */
	String result(Pred p) {
		Map<String, Object> g = game(p.item, p.number);
		if (g == null || !state(g).equals("final")) return "wait";
		if (p.type.equals("ANALYSIS")) return "finish";
		String c = correctAnswer(p);
		return c.isEmpty() ? "invalid" : c.equals(p.answer) ? "correct" : "incorrect";
	}

	int point(Pred p) {
		switch (p.answer) {
			case "WIN": case "OVER": return pts(p.win);
			case "DRAW": return pts(p.draw);
			case "LOSE": case "UNDER": return pts(p.lose);
			default: return 0;
		}
	}

	boolean started(Pred p) {
		Map<String, Object> g = game(p.item, p.number);
		return g == null || !state(g).equals("scheduled");
	}

	Map<String, Object> predJson(Pred p, User viewer) {
		boolean mine = viewer != null && viewer.id.equals(p.user), bought = viewer != null && p.buyers.contains(viewer.id);
		boolean open = mine || bought || started(p);
		Map<String, Object> om = m("type", p.type, "company", p.company, "subType", p.subType, "no", p.no, "criteria", p.criteria,
				"win", p.win > 0 ? String.valueOf(p.win) : "", "draw", p.draw > 0 ? String.valueOf(p.draw) : "", "lose", p.lose > 0 ? String.valueOf(p.lose) : "",
				"winPoint", pts(p.win), "drawPoint", pts(p.draw), "losePoint", pts(p.lose));
		List<String> names = new ArrayList<>();
		for (String b : p.buyers) names.add(users.get(b).name);
		return m("predictionId", p.id, "userId", p.user, "item", p.item, "number", p.number, "oddsType", p.type, "oddsModel", om,
				"company", p.company, "answer", open ? p.answer : "", "correctAnswer", correctAnswer(p), "result", result(p),
				"point", point(p), "purchased", bought, "purchaseCount", p.buyers.size(), "purchaserName", names.isEmpty() ? "" : names.get(0),
				"purchaseStatus", "COMPLETE", "preview", p.analysis.length() > 40 ? p.analysis.substring(0, 40) : p.analysis,
				"changeCount", p.changeCount, "regDate", m("time", p.regTime));
	}

	Pred pred(String id) {
		for (Pred p : preds) if (String.valueOf(p.id).equals(id)) return p;
		return null;
	}

	/** correct, incorrect, invalid, total and point over a user's settled predictions that pass the test. */
	Map<String, Object> record(User u, Predicate<Pred> test) {
		int c = 0, w = 0, v = 0, point = 0;
		for (Pred p : preds) {
			if (!p.user.equals(u.id) || p.type.equals("ANALYSIS") || !test.test(p)) continue;
			String r = result(p);
			if (r.equals("correct")) { c++; point += point(p); } else if (r.equals("incorrect")) w++; else if (r.equals("invalid")) v++;
		}
		return m("id", u.id, "name", u.name, "correct", c, "incorrect", w, "invalid", v, "total", c + w + v, "point", point);
	}

	/** Period filter: year 0 is all time, month 0 a whole year, week 0 a whole month; else the Monday-to-Sunday week that is the week-th of the month (as the app's Monday-first Calendar counts it). */
	Predicate<Pred> period(int year, int month, int week) {
		return p -> {
			Map<String, Object> g = game(p.item, p.number);
			if (g == null) return false;
			LocalDate day = start(g).atOffset(ZoneOffset.UTC).toLocalDate();
			if (week != 0) for (LocalDate x : new LocalDate[]{day.with(DayOfWeek.MONDAY), day.with(DayOfWeek.SUNDAY)})
				if (x.getYear() == year && x.getMonthValue() == month && x.get(WeekFields.of(DayOfWeek.MONDAY, 1).weekOfMonth()) == week) return true;
			return week == 0 && (year == 0 || day.getYear() == year && (month == 0 || day.getMonthValue() == month));
		};
	}

	List<Map<String, Object>> ranking(Predicate<Pred> test, String base) {
		List<Map<String, Object>> rows = new ArrayList<>();
		for (User u : users.values()) {
			Map<String, Object> r = record(u, test);
			if (i(r.get("total")) == 0) continue;
			r.put("profileThumbnailPath", image(base, u, true));
			r.put("profileImagePath", image(base, u, false));
			rows.add(r);
		}
		rows.sort((x, y) -> i(y.get("point")) != i(x.get("point")) ? i(y.get("point")) - i(x.get("point")) : i(y.get("correct")) - i(x.get("correct")));
		for (int n = 0; n < rows.size(); n++) {
			rows.get(n).put("ranking", n + 1);
			rows.get(n).put("beforeRanking", n + 1);
		}
		return rows;
	}

	Map<String, Object> myRanking(User u, List<Map<String, Object>> rows, Predicate<Pred> test, String base) {
		for (Map<String, Object> r : rows) if (u != null && s(r, "id").equals(u.id)) return r;
		if (u == null) return m();
		Map<String, Object> r = record(u, test);
		r.put("ranking", 0);
		r.put("beforeRanking", 0);
		r.put("profileThumbnailPath", image(base, u, true));
		return r;
	}

	/** A game with one user's predictions on it, as the prediction lists show it. */
	Map<String, Object> gameWithPreds(Map<String, Object> g, List<Pred> list, User viewer, String base) {
		Map<String, Object> j = gameJson(g, viewer, base);
		List<Object> details = new ArrayList<>();
		for (Pred p : list) details.add(predJson(p, viewer));
		j.put("predictionDetailList", details);
		return j;
	}

	// ---------------------------------------------------------------- comments

	void addComment(Map<String, Object> c, User u) {
		comments.add(0, m("seq", String.valueOf(commentSeq++), "item", s(c, "item"), "number", s(c, "number"), "team", s(c, "team"),
				"comment", s(c, "comment"), "userId", u == null ? "" : u.id, "name", u == null ? "" : u.name,
				"regDate", now()));
	}

	static String now() {
		return ZonedDateTime.now(ZoneOffset.UTC).format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm"));
	}
}
