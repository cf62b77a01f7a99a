// Stand-in for the app's servers (test code): the endpoints the app calls, each answering from the Store
// in the shape its callers parse. The caller's user is the "id" parameter every request carries.
package com.norlezo.worldjscore.stub;

import static com.norlezo.worldjscore.stub.Json.*;

import com.norlezo.worldjscore.stub.Store.Pred;
import com.norlezo.worldjscore.stub.Store.User;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;

final class Api {
	static final class Req {
		final Map<String, String> p;
		final Map<String, byte[]> files;
		final String base;

		Req(Map<String, String> p, Map<String, byte[]> files, String base) {
			this.p = p;
			this.files = files;
			this.base = base;
		}

		String p(String k) {
			String v = p.get(k);
			return v == null ? "" : v.trim();
		}

		int n(String k) {
			return i(p.get(k));
		}
	}

	final Store st;

	Api(Store store) {
		this.st = store;
	}

	static Map<String, Object> ok(Object... kv) {
		Map<String, Object> r = m("result", "success");
		r.putAll(m(kv));
		return r;
	}

	static Map<String, Object> err(String message) {
		return m("result", "error", "error", "ERROR", "errorMessage", message, "status", "fail");
	}

	/** The answer for one path, or null when the path is not an endpoint. */
	Object call(String path, Req r) {
		synchronized (st) {
			User me = st.users.get(r.p("id"));
			Object out = route(path, r, me);
			if (out != null && path.matches(".*(predict|Pick|Favorite|favorite|Push|setup|Analysis|follow|Comment|Exchange|purchase).*")) st.version++;
			return out;
		}
	}

	private Object route(String path, Req r, User me) {
		switch (path) {
			case "/issueId.score": return issueId(r, me);
			case "/setup.json": return me == null ? err("Unknown user") : ok("user", st.userJson(me, r.base));
			case "/signup.json": return signup(r, me);
			case "/login.json": return login(r, me);
			case "/emailCheck.json": return st.byEmail(st.plainEmail(r.p("email"))) == null ? ok() : err("This email is already registered.");
			case "/nameCheck.json": return nameFree(r.p("name"), me) ? ok() : err("This name is already taken.");
			case "/initPassword.json": return st.byEmail(st.plainEmail(r.p("email"))) == null ? err("No account uses this email.") : ok();
			case "/passwordChange.json": return passwordChange(r, me);
			case "/updateName.json": return updateName(r, me);
			case "/updateProfileImage.json": return profileImage(r, me);
			case "/updateChattingLang.json": return set(me, u -> u.chattingLang = r.p("chattingLang"));
			case "/setupAction.score": return setupAction(r, me);
			case "/updatePushSetup.json": return setupAction(r, me);
			case "/pushsetup.score": return set(me, u -> u.pushToken = r.p("di"));
			case "/updateUserPushSetup.json": return set(me, u -> u.itemPush.put(r.p("item"), r.p("type")));
			case "/userPushSetup.json": return itemPush(me);
			case "/updateUserTeamPushSetup.json": return set(me, u -> { if (u.favTeams.containsKey(r.p("item") + ":" + r.p("team"))) u.favTeams.put(r.p("item") + ":" + r.p("team"), r.p("type")); });
			case "/contactUsAction.json": st.contacts.add(m("user", r.p("id"), "email", r.p("email"), "comment", r.p("comment"))); return m("contactUsYn", "Y", "message", "Thank you. We will answer by email.");
			case "/report.json": st.reports.add(new LinkedHashMap<String, Object>(r.p)); return ok();
			case "/livescore.json": return livescore(r, me);
			case "/today.json": return m("result", flat(st.select(g -> st.favGame(me, g) && st.localDate(g, me).equals(LocalDate.now(Store.zone(me)))), me, r.base), "updateTime", String.valueOf(st.version));
			case "/favorite.json": return m("result", st.grouped(st.select(g -> st.favGame(me, g)), me, r.base), "favoriteList", st.favoriteRefs(me));
			case "/detailAjax.score": return detail(r, me);
			case "/leagueAjax.score": return m("leagueList", leagueList(r, me, true));
			case "/standingsLeague.json": return m("leagueList", leagueList(r, me, false));
			case "/standings.json": return m("league", m("name", s(st.league(r.p("item"), r.p("league")), "name")), "isNHL", false, "standings", List.of(st.standings(r.p("item"), r.p("league"))));
			case "/searchLeague.json": return searchLeague(r, me);
			case "/searchTeam.json": return searchTeam(r, me);
			case "/favoriteItem.json": case "/favoriteCountry.json": case "/favoriteLeague.json": case "/favoriteTeam.json": return interest(path, r, me);
			case "/favoriteList.json": return favoriteLeagues(me);
			case "/favoriteTeamList.json": return favoriteTeams(me);
			case "/addFavoriteLeagueAction.score": return set(me, u -> u.favLeagues.add(r.p("item") + ":" + r.p("league")));
			case "/removeFavoriteLeagueAction.score": return set(me, u -> u.favLeagues.remove(r.p("item") + ":" + r.p("league")));
			case "/addFavoriteTeam.json": return set(me, u -> u.favTeams.putIfAbsent(r.p("item") + ":" + r.p("team"), "START|FINISH"));
			case "/removeFavoriteTeam.json": return set(me, u -> u.favTeams.remove(r.p("item") + ":" + r.p("team")));
			case "/addPushAndFavorNotification.json": return set(me, u -> u.favGames.add(r.p("item") + ":" + r.p("number")));
			case "/removePushAndFavorNotification.json": return set(me, u -> u.favGames.remove(r.p("item") + ":" + r.p("number")));
			case "/commentList.score": return commentList(r);
			case "/writeComment.score": st.addComment(new LinkedHashMap<String, Object>(r.p), me); return ok();
			case "/odds.json": return odds(r);
			case "/oddsTrend.json": return oddsTrend(r);
			case "/analyse.json": return analyse(r, me);
			case "/soccerTimeData.json": return soccerTime(r);
			case "/goalRanker.json": return goalRanker(r);
			case "/predictGames.json": return predictGames(r, me);
			case "/predict.json": return predict(r, me);
			case "/predictChange.json": return predictChange(r, me);
			case "/predictCancel.json": return predictCancel(r, me);
			case "/predictGroupResult.json": return groupResult(r, me);
			case "/predictStats.json": return predictStats(r, me);
			case "/userRanking.json": return userRanking(r, me);
			case "/masterLeagueRanking.json": return masterRanking(r, me);
			case "/userGroupPick.json": return userGroupPick(r, me);
			case "/userPickPurchase.json": return purchasePick(r, me);
			case "/showAnalysis.json": return showAnalysis(r, me);
			case "/writePredictionAnalysis.json": return writeAnalysis(r, me);
			case "/removePredictionAnalysis.json": return removeAnalysis(r, me);
			case "/predictPickGroupResult.json": return pickGroupResult(r, me);
			case "/pickUser.json": return pickUsers(r, me);
			case "/predictPickHistory.json": return pickHistory(r, me);
			case "/predictPickPurchaser.json": return purchasers(r, me);
			case "/exchange.json": return exchangeInfo(me);
			case "/requestExchange.json": return requestExchange(r, me);
			case "/exchangeList.json": return me == null ? err("Unknown user") : ok("exchangeList", me.exchanges);
			case "/purchase.json": return purchase(r, me);
			case "/follow.json": return follow(r, me, true);
			case "/unfollow.json": return follow(r, me, false);
			case "/followers.json": return people(r, me, st.followers(r.p("following")));
			case "/following.json": return following(r, me);
			case "/searchUser.json": return searchUser(r, me);
			case "/topboard.json": return topboard(r, me);
			default: return stats(path, r);
		}
	}

	// ---------------------------------------------------------------- accounts and settings

	interface Change {
		void apply(User u);
	}

	Map<String, Object> set(User me, Change change) {
		if (me == null) return err("Unknown user");
		change.apply(me);
		return ok();
	}

	Map<String, Object> issueId(Req r, User me) {
		User u = null;
		if (!r.p("email").isEmpty()) {
			User a = st.byEmail(st.plainEmail(r.p("email")));
			if (a != null && a.password.equals(r.p("password"))) u = a;
		} else if (!r.p("platformName").isEmpty()) {
			u = sns(r);
		}
		if (u == null) {
			for (User d : st.users.values()) if (!d.account() && !r.p("deviceCode").isEmpty() && d.deviceCode.equals(r.p("deviceCode"))) u = d;
			if (u == null) u = st.newUser("");
		}
		u.deviceCode = r.p("deviceCode");
		if (!r.p("referrer").isEmpty()) u.settings.put("referrer", r.p("referrer"));
		if (!r.p("systemGmt").isEmpty() && "Y".equals(u.autoGmtYn)) {
			u.gmt = r.p("systemGmt");
			u.timeZoneId = r.p("systemTimeZoneId");
		}
		return main(u, r.base);
	}

	Map<String, Object> main(User u, String base) {
		Map<String, Object> configs = new LinkedHashMap<>();
		for (Map.Entry<String, Object> e : map(st.data.get("config")).entrySet()) {
			Object v = e.getValue();
			configs.put(e.getKey(), v instanceof String ? ((String) v).replace("{base}", base).replace("{chat}", st.chatUrl) : v);
		}
		Map<String, Object> res = m("id", u.id, "currentTime", String.valueOf(System.currentTimeMillis()), "interstitialAd", false,
				"bannerVisible", "false", "configs", configs, "user", st.userJson(u, base));
		if (st.data.get("notice") != null) res.put("notice", st.data.get("notice"));
		return m("result", res);
	}

	User sns(Req r) {
		for (User u : st.users.values())
			if (u.platformName.equals(r.p("platformName")) && u.platformUserId.equals(r.p("platformUserId"))) return u;
		User u = st.newUser("");
		u.platformName = r.p("platformName");
		u.platformUserId = r.p("platformUserId");
		u.name = r.p("name").isEmpty() ? u.platformName + u.id : r.p("name");
		u.email = st.plainEmail(r.p("email"));
		return u;
	}

	Map<String, Object> signup(Req r, User me) {
		String email = st.plainEmail(r.p("email")), name = r.p("name");
		if (email.isEmpty() || r.p("password").isEmpty()) return err("Enter an email and a password.");
		if (st.byEmail(email) != null) return err("This email is already registered.");
		if (name.length() < 2 || name.length() > 12 || !nameFree(name, null)) return err("This name can't be used.");
		User u = me != null && !me.account() ? me : st.newUser("");
		u.email = email;
		u.password = r.p("password");
		u.name = name;
		u.deviceCode = r.p("deviceCode");
		return ok();
	}

	Object login(Req r, User me) {
		if (!r.p("platformName").isEmpty()) {
			User u = sns(r);
			u.deviceCode = r.p("deviceCode");
			return main(u, r.base);
		}
		User u = st.byEmail(st.plainEmail(r.p("email")));
		if (u == null) return err("No account uses this email.");
		if (!u.password.equals(r.p("password"))) return err("The password is incorrect.");
		return ok("id", u.id);
	}

	boolean nameFree(String name, User me) {
		User other = st.byName(name);
		return !name.isEmpty() && (other == null || other == me);
	}

	Map<String, Object> passwordChange(Req r, User me) {
		if (me == null || me.email.isEmpty()) return err("Log in with an email account first.");
		if (!me.password.equals(r.p("oldPassword"))) return err("The current password is incorrect.");
		me.password = r.p("password");
		return ok();
	}

	Map<String, Object> updateName(Req r, User me) {
		if (me == null) return err("Unknown user");
		if (me.nameChanged) return err("The name can be changed only once.");
		if (!nameFree(r.p("name"), me)) return err("This name is already taken.");
		me.name = r.p("name");
		me.nameChanged = true;
		return ok();
	}

	/** An uploaded picture (imageFile, thumbnailFile) or, after an SNS login, the SNS picture's address (imageUrl). */
	Map<String, Object> profileImage(Req r, User me) {
		byte[] image = r.files.get("imageFile");
		if (me == null || image == null && r.p("imageUrl").isEmpty()) return err("No image was sent.");
		me.imageUrl = r.p("imageUrl");
		me.image = image;
		me.thumb = r.files.getOrDefault("thumbnailFile", image);
		return ok("imagePath", st.image(r.base, me, false), "thumbnailPath", st.image(r.base, me, true));
	}

	Map<String, Object> setupAction(Req r, User me) {
		if (me == null) return err("Unknown user");
		for (String k : Store.SETTINGS) if (r.p.containsKey(k)) me.settings.put(k, r.p(k));
		if (r.p.containsKey("gmt")) me.gmt = r.p("gmt");
		if (r.p.containsKey("autoGmtYn")) me.autoGmtYn = r.p("autoGmtYn");
		if (r.p.containsKey("timeZoneId")) me.timeZoneId = r.p("timeZoneId");
		return ok();
	}

	Map<String, Object> itemPush(User me) {
		List<Object> list = new ArrayList<>();
		if (me != null) for (Map.Entry<String, String> e : me.itemPush.entrySet()) list.add(m("item", e.getKey(), "type", e.getValue()));
		return m("result", list);
	}

	// ---------------------------------------------------------------- scores

	List<Object> flat(List<Map<String, Object>> games, User me, String base) {
		List<Object> out = new ArrayList<>();
		for (Map<String, Object> g : games) out.add(st.gameJson(g, me, base));
		return out;
	}

	LocalDate day(Req r, User me) {
		return r.n("year") > 0 ? LocalDate.of(r.n("year"), Math.max(1, r.n("month")), Math.max(1, r.n("day"))) : LocalDate.now(Store.zone(me));
	}

	Map<String, Object> livescore(Req r, User me) {
		LocalDate day = day(r, me);
		String item = r.p("item").equals("all") ? "" : r.p("item");
		boolean interest = "Y".equals(r.p("interestYn"));
		List<Map<String, Object>> list = st.select(g -> (item.isEmpty() || s(g, "item").equals(item))
				&& (r.p("league").isEmpty() || s(g, "league").equals(r.p("league"))) && st.localDate(g, me).equals(day)
				&& (!interest || st.favLeague(me, s(g, "item"), s(g, "league")) || st.favTeam(me, s(g, "item"), s(g, "homeTeam"))
				|| st.favTeam(me, s(g, "item"), s(g, "awayTeam")) || st.favGame(me, g)));
		if ("true".equals(r.p("update")) || r.p.containsKey("updateTime")) return m("result", flat(list, me, r.base), "updateTime", String.valueOf(st.version));
		return m("result", st.grouped(list, me, r.base), "favoriteList", st.favoriteRefs(me), "updateTime", String.valueOf(st.version));
	}

	Map<String, Object> detail(Req r, User me) {
		Map<String, Object> g = st.game(r.p("item"), r.p("number"));
		if (g == null) return err("No such game.");
		List<Object> innings = new ArrayList<>(list(g.get("innings")));
		if (innings.isEmpty() && !"soccer".equals(s(g, "item")) && !Store.state(g).equals("scheduled"))
			innings.add(m("name", "T", "homeScore", s(g, "homeScore"), "awayScore", s(g, "awayScore")));
		String item = s(g, "item");
		return m("today", st.gameJson(g, me, r.base), "inningList", innings, "hasWhip", false, "mainBaseballLeague", false,
				"teamInfo", m("favoriteHomeTeam", st.favTeam(me, item, s(g, "homeTeam")), "favoriteAwayTeam", st.favTeam(me, item, s(g, "awayTeam")),
						"homeTeamInfo", map(st.team(item, s(g, "homeTeam")).get("sns")), "awayTeamInfo", map(st.team(item, s(g, "awayTeam")).get("sns"))));
	}

	Map<String, Object> leagueJson(Map<String, Object> l, User me) {
		Map<String, Object> c = st.country(s(l, "country"));
		String item = s(l, "item"), league = s(l, "league");
		return m("item", item, "league", league, "name", s(l, "name"), "leagueName", s(l, "name"), "nameEnglish", s(l, "name"),
				"imagePath", "flag_" + s(l, "country") + ".png", "countryImagePath", "flag_" + s(l, "country") + ".png",
				"country", s(l, "country"), "countryName", s(c, "countryName"), "countryEnglisName", s(c, "countryName"),
				"interestYn", st.favLeague(me, item, league) ? "Y" : "N", "favorite", st.favLeague(me, item, league),
				"priority", l.getOrDefault("priority", 3), "team", "");
	}

	List<Object> leagueList(Req r, User me, boolean byDay) {
		LocalDate day = day(r, me);
		List<Object> out = new ArrayList<>();
		for (Map<String, Object> l : st.leagues) {
			if (!r.p("item").isEmpty() && !s(l, "item").equals(r.p("item"))) continue;
			if (byDay && st.select(g -> s(g, "item").equals(s(l, "item")) && s(g, "league").equals(s(l, "league")) && st.localDate(g, me).equals(day)).isEmpty()) continue;
			out.add(leagueJson(l, me));
		}
		return out;
	}

	Map<String, Object> searchLeague(Req r, User me) {
		String alias = r.p("alias").toLowerCase();
		boolean recommended = r.p.containsKey("localized") || r.p.containsKey("recommend");
		List<Object> out = new ArrayList<>();
		for (Map<String, Object> l : st.leagues) {
			if (!r.p("item").isEmpty() && !s(l, "item").equals(r.p("item"))) continue;
			if (!r.p("country").isEmpty() && !s(l, "country").equals(r.p("country"))) continue;
			if (!alias.isEmpty() && !(s(l, "name") + " " + s(st.country(s(l, "country")), "countryName")).toLowerCase().contains(alias)) continue;
			if (recommended && i(l.get("priority")) != 1) continue;
			out.add(leagueJson(l, me));
		}
		return m("result", out, "requestNo", r.n("requestNo"));
	}

	Map<String, Object> teamJson(Map<String, Object> t, User me) {
		Map<String, Object> l = st.league(s(t, "item"), s(t, "league"));
		return m("item", s(t, "item"), "league", s(t, "league"), "leagueName", s(l, "name"), "team", s(t, "team"), "name", s(t, "name"),
				"imagePath", "team_" + s(t, "team") + ".png", "country", s(l, "country"), "favorite", st.favTeam(me, s(t, "item"), s(t, "team")),
				"priority", l.getOrDefault("priority", 3), "pushType", me == null ? "" : me.favTeams.getOrDefault(s(t, "item") + ":" + s(t, "team"), ""));
	}

	Map<String, Object> searchTeam(Req r, User me) {
		String alias = r.p("alias").toLowerCase();
		List<Object> out = new ArrayList<>();
		for (Map<String, Object> t : st.teams) {
			if (!r.p("item").isEmpty() && !s(t, "item").equals(r.p("item"))) continue;
			if (!r.p("league").isEmpty() && !s(t, "league").equals(r.p("league"))) continue;
			if (!alias.isEmpty() && !s(t, "name").toLowerCase().contains(alias)) continue;
			if (r.p.containsKey("recommend") && i(st.league(s(t, "item"), s(t, "league")).get("priority")) != 1) continue;
			out.add(teamJson(t, me));
		}
		return m("result", out, "requestNo", r.n("requestNo"));
	}

	Map<String, Object> interest(String path, Req r, User me) {
		String item = r.p("item");
		List<Object> list = new ArrayList<>(), favorites = new ArrayList<>();
		Set<String> seen = new LinkedHashSet<>();
		switch (path) {
			case "/favoriteItem.json":
				for (Map<String, Object> sp : st.sports) list.add(m("item", s(sp, "item"), "name", s(sp, "name"), "imagePath", "item_" + s(sp, "item") + ".png"));
				break;
			case "/favoriteCountry.json":
				for (Map<String, Object> l : st.leagues) {
					if (!s(l, "item").equals(item) || !seen.add(s(l, "country"))) continue;
					Map<String, Object> c = st.country(s(l, "country"));
					list.add(m("item", item, "country", s(c, "country"), "countryName", s(c, "countryName"), "countryImagePath", "flag_" + s(c, "country") + ".png"));
				}
				break;
			case "/favoriteLeague.json":
				for (Map<String, Object> l : st.leagues)
					if (s(l, "item").equals(item) && (r.p("country").isEmpty() || s(l, "country").equals(r.p("country")))) list.add(leagueJson(l, me));
				break;
			default:
				for (Map<String, Object> t : st.teams)
					if (s(t, "item").equals(item) && (r.p("league").isEmpty() || s(t, "league").equals(r.p("league")))) list.add(teamJson(t, me));
		}
		if (me != null) {
			if (path.equals("/favoriteLeague.json")) favorites.addAll(list(favoriteLeagues(me).get("favoriteList")));
			if (path.equals("/favoriteTeam.json")) favorites.addAll(list(favoriteTeams(me).get("favoriteList")));
		}
		return m("result", m("favoriteLeagueCount", me == null ? 0 : me.favLeagues.size(), "favoriteTeamCount", me == null ? 0 : me.favTeams.size(),
				"favoriteList", favorites, "list", list));
	}

	Map<String, Object> favoriteLeagues(User me) {
		List<Object> out = new ArrayList<>();
		if (me != null) for (String k : me.favLeagues) {
			Map<String, Object> l = st.league(k.split(":")[0], k.split(":")[1]);
			out.add(m("item", s(l, "item"), "league", s(l, "league"), "leagueName", s(l, "name"), "countryImagePath", "flag_" + s(l, "country") + ".png"));
		}
		return ok("favoriteList", out);
	}

	Map<String, Object> favoriteTeams(User me) {
		List<Object> out = new ArrayList<>();
		if (me != null) for (String k : me.favTeams.keySet()) out.add(teamJson(st.team(k.split(":")[0], k.split(":")[1]), me));
		return ok("favoriteList", out);
	}

	Map<String, Object> commentList(Req r) {
		int home = 0, away = 0;
		List<Object> page = new ArrayList<>();
		int start = r.n("start"), count = r.p("count").isEmpty() ? 20 : r.n("count"), at = 0;
		for (Map<String, Object> c : st.comments) {
			if (!s(c, "item").equals(r.p("item")) || !s(c, "number").equals(r.p("number"))) continue;
			if ("home".equals(s(c, "team"))) home++; else away++;
			if (at++ >= start && page.size() < count) page.add(c);
		}
		return m("count", m("home", home, "away", away), "comment", page);
	}

	// ---------------------------------------------------------------- game stats

	Map<String, Object> odds(Req r) {
		Map<String, Object> g = st.game(r.p("item"), r.p("number"));
		if (g == null) return m("enable", false, "list", List.of(), "predictionCount", m());
		List<Object> list = new ArrayList<>();
		for (Map<String, Object> o : st.odds(g, r.p("oddsType"))) {
			Map<String, Object> e = st.oddsModel(o);
			List<Object> trend = list(o.get("trend"));
			List<Object> prev = trend.size() > 1 ? list(trend.get(trend.size() - 2)) : List.of();
			String[] keys = {"win", "draw", "lose"};
			for (int k = 0; k < 3; k++) {
				double before = prev.size() > k ? d(prev.get(k)) : d(o.get(keys[k]));
				e.put(keys[k] + "UpDown", d(o.get(keys[k])) > before ? "UP" : d(o.get(keys[k])) < before ? "DOWN" : "");
			}
			list.add(e);
		}
		int[] count = new int[3];
		for (Pred p : st.preds)
			if (p.item.equals(r.p("item")) && p.number.equals(r.p("number")) && p.type.equals(r.p("oddsType")))
				count[p.answer.equals("WIN") || p.answer.equals("OVER") ? 0 : p.answer.equals("DRAW") ? 1 : 2]++;
		boolean any = count[0] + count[1] + count[2] > 0;
		return m("enable", Store.state(g).equals("scheduled"), "list", list, "predictionCount",
				any ? m("win", String.valueOf(count[0]), "draw", String.valueOf(count[1]), "lose", String.valueOf(count[2])) : m());
	}

	Map<String, Object> oddsTrend(Req r) {
		Map<String, Object> g = st.game(r.p("item"), r.p("number"));
		List<Object> companies = new ArrayList<>(), points = new ArrayList<>();
		if (g != null) for (Map<String, Object> o : st.odds(g, r.p("oddsType"))) {
			companies.add(m("company", s(o, "company"), "companyName", s(o, "companyName"), "draw", s(o, "draw")));
			if (!r.p("company").isEmpty() && !r.p("company").equals(s(o, "company"))) continue;
			for (Object step : list(o.get("trend"))) {
				List<Object> v = list(step);
				points.add(m("company", s(o, "company"), "companyName", s(o, "companyName"), "criteria", s(o, "criteria"), "subType", s(o, "subType"),
						"win", String.valueOf(v.get(0)), "draw", v.size() > 2 ? String.valueOf(v.get(1)) : "", "lose", String.valueOf(v.get(v.size() - 1))));
			}
		}
		return m("company", companies, "odds", points);
	}

	/** Head-to-head and recent finished games of both teams, newest first, with ranks and season records. */
	Map<String, Object> analyse(Req r, User me) {
		String item = r.p("item"), home = r.p("homeTeam"), away = r.p("awayTeam");
		Map<String, Object> g = st.game(item, r.p("number"));
		String league = g == null ? "" : s(g, "league");
		List<Object> h2h = new ArrayList<>(), homeRecent = new ArrayList<>(), awayRecent = new ArrayList<>();
		List<Map<String, Object>> done = st.select(x -> s(x, "item").equals(item) && Store.state(x).equals("final") && x != g);
		done.sort((a, b) -> st.start(b).compareTo(st.start(a)));
		for (Map<String, Object> x : done) {
			Set<String> sides = Set.of(s(x, "homeTeam"), s(x, "awayTeam"));
			Map<String, Object> row = m("item", item, "number", s(x, "number"), "league", s(x, "league"), "leagueName", s(st.league(item, s(x, "league")), "name"),
					"leagueIconUrl", "flag_" + s(st.league(item, s(x, "league")), "country") + ".png", "date", st.gameJson(x, me, r.base).get("startDate"),
					"homeTeam", s(x, "homeTeam"), "awayTeam", s(x, "awayTeam"), "homeName", s(st.team(item, s(x, "homeTeam")), "name"),
					"awayName", s(st.team(item, s(x, "awayTeam")), "name"), "homeScore", s(x, "homeScore"), "awayScore", s(x, "awayScore"),
					"score", s(x, "homeScore") + ":" + s(x, "awayScore"));
			if (sides.contains(home) && sides.contains(away)) h2h.add(row);
			if (sides.contains(home)) homeRecent.add(row);
			if (sides.contains(away)) awayRecent.add(row);
		}
		Map<String, Object> summary = m("homeRank", st.rank(item, league, home), "awayRank", st.rank(item, league, away));
		for (Map<String, Object> row : st.standings(item, league)) {
			String side = s(row, "teamId").equals(home) ? "home" : s(row, "teamId").equals(away) ? "away" : null;
			if (side == null) continue;
			summary.put(side + "Wins", s(row, "wins"));
			summary.put(side + "Draws", s(row, "draws"));
			summary.put(side + "Losses", s(row, "losses"));
		}
		if (g != null) summary.putAll(map(g.get("probables")));
		boolean picks = false;
		for (Pred p : st.preds) picks |= p.item.equals(item) && p.number.equals(r.p("number"));
		return m("rankingExist", picks, "result", m("summary", summary, "headToHead", h2h, "homeRecent", cut(homeRecent), "awayRecent", cut(awayRecent)));
	}

	static List<Object> cut(List<Object> l) {
		return l.size() > 5 ? new ArrayList<>(l.subList(0, 5)) : l;
	}

	/** Goals and cards from the game's events, with the match stats and videos the data file gives. */
	Map<String, Object> soccerTime(Req r) {
		Map<String, Object> g = st.game(r.p("item"), r.p("number"));
		if (g == null) return m("result", m("details", List.of(), "stats", List.of(), "videos", List.of()));
		List<Object> details = new ArrayList<>();
		int h = 0, a = 0;
		for (Map<String, Object> e : maps(g.get("events"))) {
			boolean home = "home".equals(s(e, "team"));
			if ("goal".equals(s(e, "action"))) { if (home) h++; else a++; }
			details.add(m("action", s(e, "action"), "type", s(e, "team"), "time", s(e, "time"), "player", s(e, "player"),
					"homeScore", String.valueOf(h), "awayScore", String.valueOf(a), "score", h + ":" + a, "inPlayer", s(e, "inPlayer"), "outPlayer", s(e, "outPlayer")));
		}
		Map<String, Object> res = m("details", details, "stats", list(g.get("stats")), "videos", list(g.get("videos")));
		res.putAll(map(g.get("gameInfo")));
		return m("result", res);
	}

	Map<String, Object> goalRanker(Req r) {
		Map<String, int[]> goals = new LinkedHashMap<>();
		Map<String, String> teamOf = new LinkedHashMap<>();
		for (Map<String, Object> g : st.select(x -> s(x, "item").equals(r.p("item")) && s(x, "league").equals(r.p("league"))))
			for (Map<String, Object> e : maps(g.get("events"))) {
				if (!"goal".equals(s(e, "action"))) continue;
				int[] c = goals.computeIfAbsent(s(e, "player"), k -> new int[2]);
				c[0]++;
				if ("penalty".equals(s(e, "type"))) c[1]++;
				teamOf.put(s(e, "player"), s(g, "home".equals(s(e, "team")) ? "homeTeam" : "awayTeam"));
			}
		List<Map<String, Object>> rows = new ArrayList<>();
		for (Map.Entry<String, int[]> e : goals.entrySet()) {
			String team = teamOf.get(e.getKey());
			rows.add(m("playerModel", m("name", e.getKey()), "teamModel", m("name", s(st.team(r.p("item"), team), "name")), "team", team,
					"goal", e.getValue()[0], "penaltyKick", e.getValue()[1]));
		}
		rows.sort((x, y) -> i(y.get("goal")) - i(x.get("goal")));
		for (int n = 0; n < rows.size(); n++) rows.get(n).put("rank", n == 0 || i(rows.get(n).get("goal")) != i(rows.get(n - 1).get("goal")) ? n + 1 : rows.get(n - 1).get("rank"));
		return m("league", s(st.league(r.p("item"), r.p("league")), "name"), "result", rows);
	}

	/** Box scores, line-ups, play-by-play and season leaders: the game's (or league's) entry for this path in the data file. */
	Object stats(String path, Req r) {
		if (!path.endsWith(".json")) return null;
		String key = path.substring(1, path.length() - 5);
		Map<String, Object> g = st.game(r.p("item"), r.p("number"));
		Map<String, Object> from = g != null ? map(g.get("detail")) : map(st.league(r.p("item"), r.p("league")).get("leaders"));
		if (from.containsKey(key)) return from.get(key);
		switch (key) {
			case "baseballBoxScore": case "basketballGameStats": case "amfootballStats": case "lineup": case "amfootballPlayerStatSeasonMeta":
				return m("result", m());
			case "pointByPoint":
				return m("result", List.of());
			case "baseballPlayerStats": case "baksetballPlayerStat": case "amfootballPlayerStat":
				return m("result", m("homePlayers", List.of(), "awayPlayers", List.of()));
			case "basketballPlayerStatSeason": case "hockeyPlayerStatSeason": case "baseballBatterStatsSeason":
			case "baseballPitcherStatsSeason": case "amfootballPlayerStatSeason":
				return m("result", m("players", List.of()), "players", List.of(), "leagueType", List.of());
			default:
				return null;
		}
	}

	// ---------------------------------------------------------------- predictions

	Map<String, Object> predictGames(Req r, User me) {
		String item = r.p("pItem").isEmpty() ? r.p("item") : r.p("pItem"), type = r.p("oddsType");
		List<Object> cards = new ArrayList<>();
		List<Map<String, Object>> open = st.select(g -> Store.state(g).equals("scheduled") && (item.isEmpty() || s(g, "item").equals(item))
				&& (!"Y".equals(r.p("favoriteYn")) || st.favGame(me, g) || st.favLeague(me, s(g, "item"), s(g, "league"))));
		open.sort((a, b) -> (s(b, "number").equals(r.p("number")) ? 1 : 0) - (s(a, "number").equals(r.p("number")) ? 1 : 0));
		for (Map<String, Object> g : open)
			for (Map<String, Object> o : st.odds(g, type)) {
				if (me != null && mine(me, g, s(o, "type")) != null) continue;
				Map<String, Object> j = st.gameJson(g, me, r.base);
				j.put("odds", st.oddsModel(o));
				j.put("question", "");
				j.put("point", i(st.data.getOrDefault("predictCost", 0)));
				cards.add(j);
				break;
			}
		return ok("games", cards);
	}

	Pred mine(User me, Map<String, Object> g, String type) {
		for (Pred p : st.preds)
			if (p.user.equals(me.id) && p.item.equals(s(g, "item")) && p.number.equals(s(g, "number")) && p.type.equals(type)) return p;
		return null;
	}

	Map<String, Object> predict(Req r, User me) {
		Map<String, Object> g = st.game(r.p("item"), r.p("number"));
		if (me == null || !me.account()) return err("Log in to predict.");
		if (g == null || !Store.state(g).equals("scheduled")) return err("Predictions for this game are closed.");
		if ("SKIP".equals(r.p("answer"))) return ok();
		if (mine(me, g, r.p("oddsType")) != null) return err("You already predicted this game.");
		Pred p = st.newPred(me, g, r.p("oddsType"), r.p("answer"));
		if (p == null) return err("There are no odds for this prediction.");
		p.history.add(m("answer", p.answer, "regDate", Store.now()));
		return ok("predictionDetail", st.predJson(p, me));
	}

	Map<String, Object> predictChange(Req r, User me) {
		Pred p = st.pred(r.p("predictionId"));
		if (me == null || p == null || !p.user.equals(me.id)) return err("No such prediction.");
		if (st.started(p)) return err("The game has started.");
		p.answer = Store.answer(p.type, r.p("answer"), p.draw > 0);
		p.changeCount++;
		p.history.add(m("answer", p.answer, "regDate", Store.now()));
		return ok("predictionDetail", st.predJson(p, me));
	}

	Map<String, Object> predictCancel(Req r, User me) {
		Pred p = st.pred(r.p("predictionId"));
		if (me == null || p == null || !p.user.equals(me.id)) return err("No such prediction.");
		if (st.started(p)) return err("The game has started.");
		if (!p.buyers.isEmpty()) return err("This pick was already purchased.");
		st.preds.remove(p);
		return ok();
	}

	List<Pred> predsOf(String userId, Req r) {
		List<Pred> out = new ArrayList<>();
		for (Pred p : st.preds) {
			if (!p.user.equals(userId)) continue;
			if (!r.p("item").isEmpty() && !p.item.equals(r.p("item"))) continue;
			if (!r.p("oddsType").isEmpty() && !p.type.equals(r.p("oddsType"))) continue;
			Map<String, Object> g = st.game(p.item, p.number);
			if (!r.p("league").isEmpty() && (g == null || !s(g, "league").equals(r.p("league")))) continue;
			out.add(p);
		}
		return out;
	}

	/** Predictions grouped per game, games newest first for finished lists and soonest first otherwise. */
	List<Object> byGame(List<Pred> list, boolean finished, User viewer, String base, Map<Pred, Map<String, Object>> extra) {
		Map<Map<String, Object>, List<Pred>> groups = new LinkedHashMap<>();
		for (Pred p : list) {
			Map<String, Object> g = st.game(p.item, p.number);
			if (g != null && Store.state(g).equals("final") == finished) groups.computeIfAbsent(g, k -> new ArrayList<>()).add(p);
		}
		List<Map<String, Object>> keys = new ArrayList<>(groups.keySet());
		keys.sort((a, b) -> finished ? st.start(b).compareTo(st.start(a)) : st.start(a).compareTo(st.start(b)));
		List<Object> out = new ArrayList<>();
		for (Map<String, Object> g : keys) {
			Map<String, Object> j = st.gameWithPreds(g, groups.get(g), viewer, base);
			if (extra != null) j.putAll(extra.get(groups.get(g).get(0)));
			out.add(j);
		}
		return out;
	}

	static List<Object> page(List<Object> all, int page) {
		int from = Math.max(0, (Math.max(1, page) - 1) * 20);
		return from >= all.size() ? new ArrayList<>() : new ArrayList<>(all.subList(from, Math.min(all.size(), from + 20)));
	}

	Map<String, Object> groupResult(Req r, User me) {
		String userId = r.p("userId").isEmpty() && me != null ? me.id : r.p("userId");
		List<Pred> list = predsOf(userId, r);
		boolean finished = "HISTORY".equals(r.p("result"));
		int wait = byGame(list, false, me, r.base, null).size();
		return ok("games", page(byGame(list, finished, me, r.base, null), r.n("page")), "waitCount", wait);
	}

	Map<String, Object> predictStats(Req r, User me) {
		User u = st.users.get(r.p("userId").isEmpty() && me != null ? me.id : r.p("userId"));
		if (u == null) return err("No such user.");
		Predicate<Pred> when = st.period(r.n("year"), r.n("month"), r.n("week"));
		Map<String, Object> stats = st.record(u, when);
		stats.put("ranking", st.myRanking(u, st.ranking(when, r.base), when, r.base).get("ranking"));
		List<Object> byItem = new ArrayList<>(), byLeague = new ArrayList<>(), byType = new ArrayList<>();
		for (Map<String, Object> sp : st.sports) {
			Map<String, Object> x = st.record(u, when.and(p -> p.item.equals(s(sp, "item"))));
			if (i(x.get("total")) > 0) { x.put("item", s(sp, "item")); byItem.add(x); }
		}
		for (Map<String, Object> l : st.leagues) {
			Map<String, Object> x = st.record(u, when.and(p -> p.item.equals(s(l, "item")) && s(st.game(p.item, p.number), "league").equals(s(l, "league"))));
			if (i(x.get("total")) > 0) { x.put("item", s(l, "item")); x.put("leagueModel", m("item", s(l, "item"), "league", s(l, "league"), "name", s(l, "name"))); byLeague.add(x); }
		}
		for (String t : new String[]{"WIN_DRAW_LOSE", "HANDICAP", "OVER_UNDER"}) {
			Map<String, Object> x = st.record(u, when.and(p -> p.type.equals(t)));
			if (i(x.get("total")) > 0) { x.put("oddsType", t); byType.add(x); }
		}
		return ok("stats", stats, "statsByItem", byItem, "statsByLeague", byLeague, "statsByOddsType", byType, "user", st.person(u, me, r.base));
	}

	Predicate<Pred> scope(Req r) {
		Predicate<Pred> when = st.period(r.n("year"), r.n("month"), r.n("week"));
		return when.and(p -> (r.p("item").isEmpty() || p.item.equals(r.p("item")))
				&& (r.p("league").isEmpty() || s(st.game(p.item, p.number), "league").equals(r.p("league"))));
	}

	Map<String, Object> userRanking(Req r, User me) {
		Predicate<Pred> when = scope(r);
		List<Map<String, Object>> rows = st.ranking(when, r.base);
		List<Object> all = new ArrayList<>(rows);
		return ok("ranking", page(all, r.n("page")), "myRanking", st.myRanking(me, rows, when, r.base),
				"notice", m("on", false, "message", ""));
	}

	Map<String, Object> masterRanking(Req r, User me) {
		List<Object> out = new ArrayList<>();
		Predicate<Pred> when = st.period(r.n("year"), r.n("month"), 0);
		for (Map<String, Object> l : st.leagues) {
			List<Map<String, Object>> rows = st.ranking(when.and(p -> p.item.equals(s(l, "item")) && s(st.game(p.item, p.number), "league").equals(s(l, "league"))), r.base);
			if (!rows.isEmpty()) out.add(m("league", m("item", s(l, "item"), "league", s(l, "league"), "name", s(l, "name")), "userRankings", cut(new ArrayList<>(rows))));
		}
		return ok("masterLeagues", out, "ranking", List.of(), "myRanking", st.myRanking(me, st.ranking(when, r.base), when, r.base), "notice", m("on", false, "message", ""));
	}

	Map<String, Object> userPick(User u, Map<String, Object> g, User viewer, String base) {
		Map<String, Object> j = st.person(u, viewer, base);
		List<Object> details = new ArrayList<>();
		for (Pred p : st.preds) if (p.user.equals(u.id) && p.item.equals(s(g, "item")) && p.number.equals(s(g, "number"))) details.add(st.predJson(p, viewer));
		Map<String, Object> ranking = st.myRanking(u, st.ranking(x -> true, base), x -> true, base);
		ranking.put("profileThumbnailPath", st.image(base, u, true));
		j.put("userRanking", ranking);
		j.put("predictionDetailList", details);
		return j;
	}

	Map<String, Object> userGroupPick(Req r, User me) {
		Map<String, Object> g = st.game(r.p("item"), r.p("number"));
		if (g == null) return err("No such game.");
		Set<String> pickers = new LinkedHashSet<>();
		for (Pred p : st.preds) if (p.item.equals(r.p("item")) && p.number.equals(r.p("number"))) pickers.add(p.user);
		List<Object> others = new ArrayList<>();
		List<Map<String, Object>> order = st.ranking(x -> true, r.base);
		List<String> sorted = new ArrayList<>();
		for (Map<String, Object> row : order) if (pickers.contains(s(row, "id"))) sorted.add(s(row, "id"));
		for (String id : pickers) if (!sorted.contains(id)) sorted.add(id);
		for (String id : sorted) {
			if (me != null && id.equals(me.id)) continue;
			if ("Y".equals(r.p("following")) && (me == null || !me.following.contains(id))) continue;
			others.add(userPick(st.users.get(id), g, me, r.base));
		}
		Map<String, Object> mine = me == null ? m("predictionDetailList", List.of()) : userPick(me, g, me, r.base);
		return ok("status", Store.state(g).equals("scheduled") ? "" : s(st.gameJson(g, me, r.base), "statusName"), "myPick", mine, "pick", others);
	}

	int balanceAfterPay(User me, Pred p) {
		int cost = i(map(st.data.get("config")).getOrDefault("ANALYSIS".equals(p.type) ? "costOpenAnalysis" : "costOpenPick", 0));
		if (me.points < cost) return -1;
		me.points -= cost;
		p.buyers.add(me.id);
		User seller = st.users.get(p.user);
		seller.sellCount++;
		seller.totalSellCount++;
		return me.points;
	}

	Map<String, Object> purchasePick(Req r, User me) {
		Pred p = st.pred(r.p("predictionId"));
		if (p == null)
			for (Pred x : st.preds)
				if (x.user.equals(r.p("seller")) && x.item.equals(r.p("item")) && x.number.equals(r.p("number")) && x.type.equals(r.p("oddsType"))) p = x;
		if (me == null || !me.account()) return err("Log in to open picks.");
		if (p == null) return err("No such pick.");
		if (!p.user.equals(me.id) && !p.buyers.contains(me.id) && balanceAfterPay(me, p) < 0) return err("You don't have enough points.");
		return ok("inappPoint", me.points, "pick", st.predJson(p, me));
	}

	Map<String, Object> showAnalysis(Req r, User me) {
		Pred p = st.pred(r.p("predictionId"));
		User owner = st.users.get(p != null ? p.user : r.p("userId"));
		Map<String, Object> g = st.game(r.p("item"), r.p("number"));
		if (me == null || g == null) return err("No such analysis.");
		if (p != null && !p.user.equals(me.id) && !p.buyers.contains(me.id) && balanceAfterPay(me, p) < 0) return err("You don't have enough points.");
		Map<String, Object> analysis = p == null ? m("predictionId", 0, "analysis", "", "purchaseCount", 0, "purchaserName", "") : st.predJson(p, me);
		analysis.put("analysis", p == null ? "" : p.analysis);
		return ok("user", st.person(owner == null ? me : owner, me, r.base), "today", st.gameJson(g, me, r.base), "analysis", analysis, "inappPoint", me.points);
	}

	Map<String, Object> writeAnalysis(Req r, User me) {
		Map<String, Object> g = st.game(r.p("item"), r.p("number"));
		Map<String, Object> cfg = map(st.data.get("config"));
		String text = r.p("analysis");
		if (me == null || !me.account()) return err("Log in to write an analysis.");
		if (g == null || !Store.state(g).equals("scheduled")) return err("The game has started.");
		if (text.length() < i(cfg.getOrDefault("analysisMin", 0)) || text.length() > i(cfg.getOrDefault("analysisMax", 100000)))
			return err("The analysis must be " + cfg.get("analysisMin") + " to " + cfg.get("analysisMax") + " characters long.");
		Pred p = st.pred(r.p("predictionId"));
		if (p == null) p = mine(me, g, "ANALYSIS");
		if (p == null) p = st.newPred(me, g, "ANALYSIS", "");
		else if (!p.user.equals(me.id)) return err("No such analysis.");
		else p.changeCount++;
		p.analysis = text;
		Map<String, Object> j = st.predJson(p, me);
		j.put("analysis", text);
		return ok("analysis", j);
	}

	Map<String, Object> removeAnalysis(Req r, User me) {
		Pred p = st.pred(r.p("predictionId"));
		if (me == null || p == null || !p.user.equals(me.id) || !"ANALYSIS".equals(p.type)) return err("No such analysis.");
		if (st.started(p)) return err("The game has started.");
		st.preds.remove(p);
		return ok();
	}

	/** Picks bought (PURCHASE) or sold (SELL) by the caller, waiting or settled. */
	List<Pred> deals(Req r, User me) {
		List<Pred> out = new ArrayList<>();
		if (me == null) return out;
		boolean sell = "SELL".equals(r.p("pickType"));
		for (Pred p : st.preds) {
			boolean in = sell ? p.user.equals(me.id) && !p.buyers.isEmpty() : p.buyers.contains(me.id);
			if (!in) continue;
			if (!r.p("searchUserId").isEmpty() && !(sell ? p.buyers.contains(r.p("searchUserId")) : p.user.equals(r.p("searchUserId")))) continue;
			if (!r.p("item").isEmpty() && !p.item.equals(r.p("item"))) continue;
			if (!r.p("oddsType").isEmpty() && !p.type.equals(r.p("oddsType"))) continue;
			if (!r.p("league").isEmpty() && !s(st.game(p.item, p.number), "league").equals(r.p("league"))) continue;
			out.add(p);
		}
		return out;
	}

	Map<String, Object> pickGroupResult(Req r, User me) {
		boolean finished = "COMPLETE".equals(r.p("purchaseStatus"));
		Map<Pred, Map<String, Object>> seller = new LinkedHashMap<>();
		List<Pred> list = deals(r, me);
		for (Pred p : list) seller.put(p, m("userRanking", st.person(st.users.get(p.user), me, r.base)));
		List<Object> games = byGame(list, finished, me, r.base, seller);
		return ok("games", page(games, r.n("page")), "totalCount", games.size());
	}

	Map<String, Object> pickUsers(Req r, User me) {
		Map<String, Object> users = new LinkedHashMap<>();
		boolean sell = "SELL".equals(r.p("type"));
		Req all = new Req(Map.of("pickType", r.p("type")), Map.of(), r.base);
		for (Pred p : deals(all, me))
			for (String id : sell ? p.buyers : Set.of(p.user)) users.put(id, m("userId", id, "id", id, "name", st.users.get(id).name));
		return ok("users", new ArrayList<>(users.values()));
	}

	Map<String, Object> pickHistory(Req r, User me) {
		Pred p = st.pred(r.p("predictionId"));
		if (p == null) return err("No such pick.");
		boolean open = me != null && (p.user.equals(me.id) || p.buyers.contains(me.id));
		List<Object> out = new ArrayList<>();
		for (Map<String, Object> h : p.history) {
			String a = s(h, "answer");
			String button = a.equals("WIN") || a.equals("OVER") ? "LEFT" : a.equals("DRAW") ? "CENTER" : "RIGHT";
			out.add(m("answer", open ? button : "", "pick", open ? a : "", "regDate", s(h, "regDate"), "oddsType", p.type, "criteria", p.criteria));
		}
		return ok("history", out, "list", out);
	}

	Map<String, Object> purchasers(Req r, User me) {
		Map<String, Object> users = new LinkedHashMap<>();
		for (Pred p : st.preds) {
			boolean match = r.p("predictionId").isEmpty()
					? p.item.equals(r.p("item")) && p.number.equals(r.p("number")) && (r.p("oddsType").isEmpty() || p.type.equals(r.p("oddsType")))
					: String.valueOf(p.id).equals(r.p("predictionId"));
			if (match && me != null && p.user.equals(me.id)) for (String b : p.buyers) users.put(b, st.person(st.users.get(b), me, r.base));
		}
		return ok("users", new ArrayList<>(users.values()));
	}

	Map<String, Object> exchangeInfo(User me) {
		if (me == null) return err("Unknown user");
		Map<String, Object> x = map(st.data.get("exchange"));
		return ok("sellCount", me.sellCount, "totalSellCount", me.totalSellCount, "unit", x.getOrDefault("unit", 10),
				"currency", x.getOrDefault("currency", "USD"), "exchangeRate", x.getOrDefault("exchangeRate", 1));
	}

	Map<String, Object> requestExchange(Req r, User me) {
		Map<String, Object> x = map(st.data.get("exchange"));
		int count = r.n("sellCount"), unit = i(x.getOrDefault("unit", 10));
		if (me == null || !me.account()) return err("Log in first.");
		if (count <= 0 || count % unit != 0 || count > me.sellCount) return err("You can exchange sold picks in units of " + unit + ".");
		String email = st.plainEmail(r.p("email"));
		if (!email.contains("@")) return err("Enter a valid email address.");
		me.sellCount -= count;
		me.exchanges.add(0, m("sellCount", count, "cash", count / unit * d(x.getOrDefault("exchangeRate", 1)), "currency", x.getOrDefault("currency", "USD"),
				"email", email, "status", "WAIT", "regDate", m("time", System.currentTimeMillis()), "completeDate", m("time", 0)));
		return ok("sellCount", me.sellCount, "totalSellCount", me.totalSellCount);
	}

	/** Credits points only for a purchase token registered through StubServer.addPurchaseToken, once each. */
	Map<String, Object> purchase(Req r, User me) {
		String token = r.p("token");
		int points = 0;
		for (Object e : list(map(st.data.get("config")).get("inapplist-android")))
			if (String.valueOf(e).startsWith(r.p("productId") + "-")) points = i(String.valueOf(e).substring(r.p("productId").length() + 1));
		if (me == null || points == 0 || !st.purchaseTokens.contains(token) || !st.usedTokens.add(token)) return m("status", "fail", "result", "error");
		me.points += points;
		return m("status", "success", "result", "success", "inappPoint", me.points);
	}

	// ---------------------------------------------------------------- people

	Map<String, Object> follow(Req r, User me, boolean on) {
		String target = r.p("following");
		if (me == null || !me.account()) return err("Log in to follow.");
		if (!st.users.containsKey(target) || target.equals(me.id)) return err("No such user.");
		if (on) me.following.add(target); else me.following.remove(target);
		return ok("followingCount", me.following.size());
	}

	Map<String, Object> people(Req r, User me, List<User> list) {
		List<Object> all = new ArrayList<>();
		for (User u : list) all.add(st.person(u, me, r.base));
		return ok("users", page(all, r.n("page")), "totalPage", (all.size() + 19) / 20);
	}

	Map<String, Object> following(Req r, User me) {
		User u = st.users.get(r.p("follower"));
		List<User> list = new ArrayList<>();
		if (u != null) for (String id : u.following) if (st.users.containsKey(id)) list.add(st.users.get(id));
		return people(r, me, list);
	}

	Map<String, Object> searchUser(Req r, User me) {
		String q = r.p("name").toLowerCase();
		List<User> list = new ArrayList<>();
		for (User u : st.users.values()) if (u.account() && !q.isEmpty() && u.name.toLowerCase().contains(q) && u != me) list.add(u);
		return people(r, me, list);
	}

	/** Cards for the score screen: the week's top three, the most predicted open game, the leader's pick and the latest analysis. */
	Map<String, Object> topboard(Req r, User me) {
		List<Object> cards = new ArrayList<>();
		int seq = 1;
		LocalDate now = LocalDate.now(Store.zone(me));
		Predicate<Pred> month = st.period(now.getYear(), now.getMonthValue(), 0);
		List<Map<String, Object>> top = st.ranking(month, r.base);
		if (!top.isEmpty()) {
			List<Object> three = new ArrayList<>();
			for (Map<String, Object> row : top.subList(0, Math.min(3, top.size()))) {
				Map<String, Object> c = new LinkedHashMap<>(row);
				c.put("week", 0);
				three.add(c);
			}
			cards.add(m("seq", String.valueOf(seq++), "type", "RANKING", "userType", "JSCORE", "json", m("league", m("item", "", "league", "", "name", ""), "rankings", three)));
		}
		Map<String, Object> popular = null;
		int most = 0;
		for (Map<String, Object> g : st.select(x -> Store.state(x).equals("scheduled"))) {
			int n = 0;
			for (Pred p : st.preds) if (p.item.equals(s(g, "item")) && p.number.equals(s(g, "number"))) n++;
			if (n > most) { most = n; popular = g; }
		}
		if (popular != null) {
			Map<String, Object> j = st.gameJson(popular, me, r.base);
			j.put("count", most);
			cards.add(m("seq", String.valueOf(seq++), "type", "POPULAR_GAME", "userType", "JSCORE", "json", j));
		}
		for (Pred p : st.preds) {
			if (!st.started(p) && !top.isEmpty() && p.user.equals(s(top.get(0), "id"))) {
				Map<String, Object> j = st.gameWithPreds(st.game(p.item, p.number), List.of(p), me, r.base);
				j.put("userRanking", top.get(0));
				j.put("type", "POINT");
				j.put("preview", p.analysis.length() > 40 ? p.analysis.substring(0, 40) : p.analysis);
				cards.add(m("seq", String.valueOf(seq++), "type", p.type.equals("ANALYSIS") ? "ANALYSIS_RECOMMEND" : "PICK_RECOMMEND", "userType", "JSCORE", "json", j));
				break;
			}
		}
		for (Map<String, Object> c : maps(st.data.get("topboard"))) {
			Map<String, Object> card = new LinkedHashMap<>(c);
			card.put("seq", String.valueOf(seq++));
			Map<String, Object> j = new LinkedHashMap<>(map(c.get("json")));
			j.replaceAll((k, v) -> v instanceof String ? ((String) v).replace("{base}", r.base) : v);
			card.put("json", j);
			cards.add(card);
		}
		return m("result", cards);
	}
}
