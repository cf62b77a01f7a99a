/*
 * Builds a match analysis screen: it requests analysis data for two teams, then fills a table with
 * standings, season record, recent form and, for baseball only, starting pitchers, followed by two
 * three-row tables that compare average points scored and conceded. onCreateView reads the match
 * identity from the fragment arguments, computes pixel sizes, inflates the scroll view and starts
 * loadAnalysis, which refresh also runs. loadAnalysis hands this fragment to its response and
 * error listeners. buildAnalysisViews takes the fragment and reads its fields (scrollView,
 * resources, matchData, typeface, rankings), then calls computeAverages, whose pair of TeamStats
 * feeds createStatsTable once for scored values and once for conceded ones. The padding fields and
 * typeface are read while tables are built, so onCreateView must have set them before
 * buildAnalysisViews runs.
 */
package com.norlezo.worldjscore.android.detail;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TableRow.LayoutParams;
import android.widget.TextView;

import com.norlezo.worldjscore.android.R;
import com.norlezo.worldjscore.android.model.AnalysisItem;
import com.norlezo.worldjscore.android.model.AnalysisSummary;
import com.norlezo.worldjscore.android.model.SportAnalysis;
import com.norlezo.worldjscore.android.network.RequestManager;
import com.norlezo.worldjscore.android.ads.FormAndAnalysisFactory;
import com.norlezo.worldjscore.display.DensityUtils;
import com.norlezo.worldjscore.util.CryptoUtils;
import com.norlezo.worldjscore.util.ScoreUtils;
import com.norlezo.worldjscore.util.StringUtils;
import com.norlezo.worldjscore.view.ScrollEventView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class AnalysisFragment extends BaseDetailFragment implements Refreshable {

	/**
	 * Sport key sent as the "item" request parameter; buildAnalysisViews and computeAverages
	 * compare it against literal keys such as "baseball", "hockey" and "volleyball" to choose rows
	 * and score fields.
	 */
	String sport;
	
	String league;
	
	/**
	 * Home team identifier sent with the request and matched against the homeTeam/awayTeam fields
	 * of each AnalysisItem in computeAverages, so it must use the same form as the server data.
	 */
	String homeTeam;
	
	String awayTeam;
	
	String homeTeamName;
	
	String awayTeamName;
	
	String leagueName;
	
	/**
	 * 일정 홈/원정별로 팀 순위를 저장.
	 */
	String homeRanking;
	
	/**
	 * Away-team counterpart of homeRanking; used only when the server summary has a blank
	 * awayRank.
	 */
	String awayRanking;
	
	String matchNumber;
	
	/**
	 * Parsed analysis response; buildAnalysisViews dereferences it and its summary without a null
	 * check on the field itself, so it must be assigned before the views are built.
	 */
	SportAnalysis matchData;
	
	boolean isLoaded;
	
	String type;
	private String startDateTime;
	
	/**
	 * Untyped list; elements are not used by any shown method.
	 */
	List items = new ArrayList();
	
	/**
	 * Inflated detail_analysis layout returned from onCreateView and passed to setupSwipeRefresh.
	 */
	View rootView;
	
	Resources resources;
	
	/**
	 * Scroll container that holds every analysis table; buildAnalysisViews looks up its basic
	 * table by id and getContentView returns it.
	 */
	ScrollEventView scrollView;
	
	/**
	 * 폰트 구분을 위한 타입페이스.
	 */
	Typeface typeface;
	
	/**
	 * Set in onCreateView; when false, the pitcher name cells are squeezed horizontally to 90% so
	 * long names fit.
	 */
	boolean isTablet;
	
	/**
	 * 디바이더 높이.
	 */
	private int dividerHeight;
	
	/**
	 * Two dp in pixels, the horizontal padding of every stats cell; innerPadding2 below is the
	 * vertical padding.
	 */
	private int smallPadding;
	private int innerPadding2;
	
	private int innerPadding;
	
	/**
	 * 팀 스탯 테이블 생성.
	 */
	final TableLayout createStatsTable(String category, String[] titleBar, TeamStats statsA, TeamStats statsB,
			boolean titleBar2Highlight) {
		
		// Returns null, and the caller then adds no table, when the sport, the activity or either
		// team's stats are missing.
		if (TextUtils.isEmpty(sport)) {
			return null;
		}
		
	    final FragmentActivity activity = getActivity();
	    if (activity == null) {
	        return null;
	    }
	    
	    // The application context is used to create every view in the table, so the rows do not
	    // keep a reference to the activity itself.
	    final Context ctx = activity.getApplicationContext();
		final Resources res = ctx.getResources();
		
		// sanity check.
		if (statsA == null || statsB == null) {
			return null;
		}
		
		// row 3
		final TableRow[] tableRow = new TableRow[3];
		// column 3
		final TextView[] txtView = new TextView[3];
		
		// Stretching and shrinking all columns lets the three weighted cells of each data row
		// share the full width.
		TableLayout statsTable = new TableLayout(ctx);
		statsTable.setStretchAllColumns(true);
		statsTable.setShrinkAllColumns(true);
		
		// 헤더 행과 데이터 행의 배경색 설정.
		final int rowDarkColor = res.getColor(R.color.dimm_color_dark);
		// The header row uses the dark color, each of the three data rows the bright one.
		final int rowBrightColor = res.getColor(R.color.dimm_color);
		
		// 1라인 - 종목별 카테고리
		txtView[0] = new TextView(ctx);
		// Header cell: exactly two lines, with overflow cut and ended by an ellipsis.
		txtView[0].setGravity(Gravity.CENTER);
		txtView[0].setLines(2);
		txtView[0].setPadding(smallPadding, innerPadding2, smallPadding, innerPadding2);
		txtView[0].setEllipsize(TextUtils.TruncateAt.END);
		txtView[0].setText(StringUtils.nullToEmpty(category));
		txtView[0].setTextAppearance(ctx, R.style.detail_header_style);
		
		TableRow.LayoutParams layoutParams = new TableRow.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		// Weight 1 with MATCH_PARENT makes the single header cell fill the whole row.
		layoutParams.weight = (float) 1;
		
		tableRow[0] = new TableRow(ctx);
		tableRow[0].setGravity(Gravity.CENTER);
		tableRow[0].setBackgroundColor(rowDarkColor);
		tableRow[0].addView(txtView[0], layoutParams);
		
		LayoutParams layoutParams1 = new TableRow.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		
		// The header row is added before the loop reuses tableRow[0] for the first data row, so
		// overwriting the array slot does not remove it.
		statsTable.addView(tableRow[0], layoutParams1);
		
		String dataAvgA = "";
		String dataAvgB = "";
		
		// Text shown instead of a number when a team has no matches for that average; it is
		// compared by equals further down, so the same string must be used in both places.
		final String NA = StringUtils.nullToEmpty(res.getString(R.string.average_na));
		
		// 한국어일 때 Point 뒤에 접미사를 붙임.
		final boolean korean = "ko".equals(Locale.getDefault().getLanguage());
		
		// Pixel text size applied after any highlight style, because setTextAppearance also sets a
		// size and would otherwise make the highlighted cell larger than its neighbour.
		final int LABEL_TEXT_SIZE = res.getDimensionPixelSize(R.dimen.itemTextSize);
		
		// 2-4라인 - 팀 스탯 출력
		for (int i = 0; i < 3; i++) {
			
			tableRow[i] = new TableRow(ctx);
			tableRow[i].setGravity(Gravity.CENTER);
			tableRow[i].setBackgroundColor(rowBrightColor);
			// Weight sum 3 with three cells of width 0 and weight 1 each gives equal thirds, for
			// example 360, 360 and 360 px on a 1080 px row.
			tableRow[i].setWeightSum(3);
			
			for (int j = 0; j < 3; j++) {
				
				// Each column gets a fresh TextView; the array only holds the cell while it is
				// configured and added.
				txtView[j] = new TextView(ctx);
				txtView[j].setGravity(Gravity.CENTER);
				txtView[j].setLines(2);
				txtView[j].setPadding(smallPadding, innerPadding2, smallPadding, innerPadding2);
				
				// Row index picks the average: 0 is head to head over five, 1 the recent five, 2
				// the recent ten; titleBar2Highlight picks the scored value when true and the
				// conceded value when false.
				switch(i) {
					
					case 0:
						// 맞대결 5경기 평균
						if (titleBar2Highlight) {
							if (statsA.hasHeadToHeadScored) {
								dataAvgA = statsA.headToHeadScored;
							} else {
								dataAvgA = NA;
							}
							
							if (statsB.hasHeadToHeadScored) {
								dataAvgB = statsB.headToHeadScored;
							} else {
								dataAvgB = NA;
							}

						} else {
							if (statsA.hasHeadToHeadConceded) {
								dataAvgA = statsA.headToHeadConceded;
							} else {
								dataAvgA = NA;
							}
							
							if (statsB.hasHeadToHeadConceded) {
								dataAvgB = statsB.headToHeadConceded;
							} else {
								dataAvgB = NA;
							}
						}
						break;
						
					case 1:
						// 최근 5경기 평균
						if (titleBar2Highlight) {
							if (statsA.hasRecent5Scored) {
								dataAvgA = statsA.recent5Scored;
							} else {
								dataAvgA = NA;
							}
	
							if (statsB.hasRecent5Scored) {
								dataAvgB = statsB.recent5Scored;
							} else {
								dataAvgB = NA;
							}
						} else {
							if(statsA.hasRecent5Conceded) {
								dataAvgA = statsA.recent5Conceded;
							} else {
								dataAvgA = NA;
							}
							
							if(statsB.hasRecent5Conceded) {
								dataAvgB = statsB.recent5Conceded;
							} else {
								dataAvgB = NA;
							}
						}
						break;
						
					case 2:
						// 최근 10경기 평균
						if (titleBar2Highlight) {
							if(statsA.hasRecent10Scored) {
								dataAvgA = statsA.recent10Scored;
							} else {
								dataAvgA = NA;
							}

							if(statsB.hasRecent10Scored) {
								dataAvgB = statsB.recent10Scored;
							} else {
								dataAvgB = NA;
							}
						} else {
							if(statsA.hasRecent10Conceded) {
								dataAvgA = statsA.recent10Conceded;
							} else {
								dataAvgA = NA;
							}
							
							if(statsB.hasRecent10Conceded) {
								dataAvgB = statsB.recent10Conceded;
							} else {
								dataAvgB = NA;
							}
						}
						break;
				}
				
				// Guards the string concatenation and comparisons below against a null average.
				dataAvgA = StringUtils.nullToEmpty(dataAvgA);
				dataAvgB = StringUtils.nullToEmpty(dataAvgB);
				
				// 더 높은 값 강조 여부 처리. 1: A팀, 2: B팀.
				int winner = 0;
				// winner stays 0 when the values are equal or when either side does not parse,
				// such as the NA text or an empty string; then neither cell is highlighted.
				try {
					final float valueA = Float.parseFloat(dataAvgA);
					final float valueB = Float.parseFloat(dataAvgB);
					if (valueA > valueB) {
						winner = 1;
					} else if (valueA < valueB) {
						winner = 2;
					}
				} catch (NumberFormatException e) {
					; // Do Nothing.
				}
				
				// Column 0 shows team A's value, column 1 the row label from titleBar, column 2
				// team B's value; titleBar therefore needs at least three entries.
				switch(j) {
					
					// In Korean the point suffix is appended only to real numbers, so "3.4" gains
					// the suffix while blank stays empty and the NA text is shown unchanged.
					case 0:
						if (korean) {
							if (StringUtils.isBlank(dataAvgA)) {
								txtView[j].setText("");
							} else if (NA.equals(dataAvgA)) {
								txtView[j].setText(dataAvgA);
							} else {
								txtView[j].setText(dataAvgA + res.getString(R.string.point_postfix));
							}
						} else {
							txtView[j].setText(dataAvgA);
						}
						// Only the larger value gets the header style; with 3.4 against 2.8,
						// column 0 is highlighted and column 2 keeps the default style.
						if (1 == winner) {
							txtView[j].setTextAppearance(activity, R.style.detail_header_style);
						}
						txtView[j].setTextSize(TypedValue.COMPLEX_UNIT_PX, LABEL_TEXT_SIZE);
						// The typeface must be set after setTextAppearance, which can replace it.
						txtView[j].setTypeface(typeface);
						break;
						
					case 1:
						// The middle label always uses the gray header style and neither the
						// shared size nor the typeface.
						txtView[j].setTextAppearance(ctx, R.style.detail_header_gray_style);
						txtView[j].setText(titleBar[i]);
						break;
						
					case 2:
						if (korean) {
							if (StringUtils.isBlank(dataAvgB)) {
								txtView[j].setText("");
							} else if (NA.equals(dataAvgB)) {
								txtView[j].setText(dataAvgB);
							} else {
								txtView[j].setText(dataAvgB + res.getString(R.string.point_postfix));
							}
						} else {
							txtView[j].setText(dataAvgB);
						}
						// Mirror of the column 0 rule: the B cell is highlighted only when B's
						// value is strictly larger.
						if (2 == winner) {
							txtView[j].setTextAppearance(activity, R.style.detail_header_style);
						}
						txtView[j].setTextSize(TypedValue.COMPLEX_UNIT_PX, LABEL_TEXT_SIZE);
						txtView[j].setTypeface(typeface);
						break;
				}
				
				// 가로 비율 1:1:1
				LayoutParams layoutParams0 = new TableRow.LayoutParams(0, LayoutParams.WRAP_CONTENT);
				// Width 0 plus weight 1 sizes the cell purely from the row's weight sum.
				layoutParams0.weight = (float) 1;
				tableRow[i].addView(txtView[j], layoutParams0);
			}
			
			LayoutParams layoutParams2 = new TableRow.LayoutParams(
					LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
			layoutParams2.gravity = Gravity.CENTER_VERTICAL;
			// Each data row is added after all three of its cells are in place.
			statsTable.addView(tableRow[i], layoutParams2);
			
			// 마지막 행을 제외하고 디바이더 설정.
			if (2 != i) {
				// Separators follow rows 0 and 1 only, so the table ends on a data row rather than
				// a divider.
				ScoreUtils.addSeparator(ctx, statsTable, dividerHeight);
			}
		}
		
		return statsTable;
	}
	
	/**
	 * Treats a blank value and the literal text "null" alike, returning "" so pitcher fields never
	 * show the word null.
	 */
	private static String nullToEmpty(String value) {
		return (StringUtils.isBlank(value) || "null".equals(value)) ? "" : value;
	}
	
	/**
	 * 스탯 계산 연산 메소드.
	 */
	static TeamStats[] computeAverages(SportAnalysis data, String compareA, String compareB) {
		
		// 계산하고자 하는 정보가 없거나 입력한 홈팀/원정팀 이름이 없는 경우 처리 안함.
		if (data == null || StringUtils.isBlank(compareA)
				|| StringUtils.isBlank(compareB)) {
			// Without data or either team identifier there is nothing to match rows against, so
			// the caller gets null and createStatsTable later returns null as well.
			return null;
		}
		
		// A팀 득점/실점 합계. 순서대로 5, 10경기.
		int dataA5 = 0;
		// Team A is the team of the home recent list: its points in each game and the points its
		// opponent scored, summed over the first five and first ten games.
		int dataB5 = 0;
		int dataA10 = 0;
		int dataB10 = 0;
		String dataAA = "";
		String dataBB = "";
		
		// B팀 득점/실점 합계. 순서대로 5, 10경기.
		int bottomScored5 = 0;
		int bottomConceded5 = 0;
		int bottomScored10 = 0;
		int bottomConceded10 = 0;
		
		// 맞대결 A팀/B팀 득점 합계.
		int winData5A = 0;
		int looseData5B = 0;
		String winDataA = "";
		String looseDataB = "";
		
		// Each list is read in order, and only its first five or ten rows count, so the most
		// relevant matches must come first.
		final List topRelevantMatches = data.homeRecentMatches;
		final List bottomRelevantMatches = data.awayRecentMatches;
		final List combinedMatches = data.headToHeadMatches;
		
		// 배구, 하키는 별도 점수 항목 사용.
		boolean isRecord = false;
		
		// For volleyball and hockey the sub score fields are summed instead of the main score
		// fields.
		if ("volleyball".equals(data.sport) || "hockey".equals(data.sport)) {
			isRecord = true;
		}
		
		// A팀 스탯 기록.
		final int topCount = topRelevantMatches.size();
		for (int i = 0; i < topCount; i ++) {
			AnalysisItem topItem = (AnalysisItem) topRelevantMatches.get(i);
			
			// Scores are taken from the team's own side; a row naming neither team leaves both
			// strings empty, so the parse fails and the row adds nothing.
			if (compareA.equals(topItem.homeTeam)) {
				dataAA = isRecord ? topItem.homeSubScore : topItem.homeScore;
				dataBB = isRecord ? topItem.awaySubScore : topItem.awayScore;
								
			} else if (compareA.equals(topItem.awayTeam)) {
				dataAA = isRecord ? topItem.awaySubScore : topItem.awayScore;
				dataBB = isRecord ? topItem.homeSubScore : topItem.homeScore;
				
			} else {
				dataAA = "";
				dataBB = "";
			}
			
			// One failing parse skips the remaining sums of that row only; the loop goes on with
			// the next match.
			try {
				// total 5경기.
				if (5 > i) {
					// Rows 0 to 4 feed the five-game sums as well as the ten-game sums below.
					dataA5 += Integer.parseInt(dataAA);	
					dataB5 += Integer.parseInt(dataBB);
				}
				// total 10경기.
				if (10 > i) {	
					// Rows 0 to 9 feed the ten-game sums; with twelve matches, rows 5 to 9 reach
					// only these and the loop stops at row 10.
					dataA10 += Integer.parseInt(dataAA);
					dataB10 += Integer.parseInt(dataBB);
				} else {
					break;
				}
			} catch (NumberFormatException e) {
				; // Do Nothing.
			}
		}
		
		// B팀 스탯 기록.
		final int bottomCount = bottomRelevantMatches.size();
		// Same pass for team B over the away recent list; dataAA is B's own points and dataBB its
		// opponents' points.
		for (int i = 0; i < bottomCount; i ++) {
			AnalysisItem topItem = (AnalysisItem) bottomRelevantMatches.get(i);
			
			if (compareB.equals(topItem.homeTeam)) {
				dataAA = isRecord ? topItem.homeSubScore : topItem.homeScore;
				dataBB = isRecord ? topItem.awaySubScore : topItem.awayScore;
			} else if (compareB.equals(topItem.awayTeam)) {
				dataAA = isRecord ? topItem.awaySubScore : topItem.awayScore;
				dataBB = isRecord ? topItem.homeSubScore : topItem.homeScore;
			} else {
				dataAA = "";
				dataBB = "";
			}
			
			try {
				// total 5경기.
				if (5 > i) {
					bottomScored5 += Integer.parseInt(dataAA);
					bottomConceded5 += Integer.parseInt(dataBB);
				}
				// total 10경기.
				if (10 > i) {
					bottomScored10 += Integer.parseInt(dataAA);
					bottomConceded10 += Integer.parseInt(dataBB);
				} else {
					break;
				}
			} catch (NumberFormatException e) {
				; // Do Nothing.
			}
		}
		
		// 맞대결 스탯 기록.
		final int combinedCount = combinedMatches.size();
		// Head-to-head rows give each team's own points in games between the two; only the first
		// five rows are read.
		for (int i = 0; i < combinedCount; i ++) {
			AnalysisItem topItem = (AnalysisItem) combinedMatches.get(i);
			
			// 구분 - A팀 득점.
			if (compareA.equals(topItem.homeTeam)) {
				// Team A is matched on the home side first, team B on the away side first, so each
				// team's own score is read whichever side it played on.
				winDataA = isRecord ? topItem.homeSubScore : topItem.homeScore;
			} else if (compareA.equals(topItem.awayTeam)) {
				winDataA = isRecord ? topItem.awaySubScore : topItem.awayScore;
			} else {
				winDataA = "";
			}
			
			// 구분 - B팀 득점.
			if (compareB.equals(topItem.awayTeam)) {
				looseDataB = isRecord ? topItem.awaySubScore : topItem.awayScore;
			} else if (compareB.equals(topItem.homeTeam)) {
				looseDataB = isRecord ? topItem.homeSubScore : topItem.homeScore;
			} else {
				looseDataB = "";
			}
			
			try {
				// total 5경기.
				if (5 > i) {
					winData5A += Integer.parseInt(winDataA);
					looseData5B += Integer.parseInt(looseDataB);
				} else {
					// Stops at row 5, so at most five head-to-head games are summed.
					break;
				}
			} catch (NumberFormatException e) {
				; // Do Nothing.
			}
		}
		
		// 5, 10경기 기준으로 경기 수가 부족했을 시 처리.
		int countTop5 = (5 <= topCount) ? 5 : topCount;
		// Divisors are capped at five or ten but otherwise equal the number of rows read; with
		// three matches, both the five and ten averages divide by 3.
		int countBottom5 = (5 <= bottomCount) ? 5 : bottomCount;
		int countTop10 = (10 <= topCount) ? 10 : topCount;
		int countBottom10 = (10 <= bottomCount) ? 10 : bottomCount;
		int countCombined5 = (5 <= combinedCount) ? 5 : combinedCount;
		
		// 평균 계산.
		float avgA5 = ((float) dataA5 / countTop5);
		// Dividing as float keeps the fraction, for example 17 points over five games gives 3.4.
		float avgB5 = ((float) dataB5 / countTop5);
		float avgA10 = ((float) dataA10 / countTop10);
		float avgB10 = ((float) dataB10 / countTop10);
		
		float bottomAvgScored5 = ((float) bottomScored5 / countBottom5);
		float bottomAvgConceded5 = ((float) bottomConceded5 / countBottom5);
		float bottomAvgScored10 = ((float) bottomScored10 / countBottom10);
		float bottomAvgConceded10 = ((float) bottomConceded10 / countBottom10);
		
		// 맞대결 평균 계산.
		float avgWinA5 = ((float) winData5A / countCombined5);
		// Head-to-head averages share one divisor, the number of those games up to five.
		float avgLooseB5 = ((float) looseData5B / countCombined5);
		
		// 평균 값 소수점 1번째 자리 반올림.
		avgA5 = (float) Math.round(avgA5 * 10) / 10;
		// Rounds to one decimal: 7 over 3 is 2.333, times 10 rounds to 23, divided by 10 gives
		// 2.3.
		avgB5 = (float) Math.round(avgB5 * 10) / 10;
		avgA10 = (float) Math.round(avgA10 * 10) / 10;
		avgB10 = (float) Math.round(avgB10 * 10) / 10;
		
		bottomAvgScored5 = (float) Math.round(bottomAvgScored5 * 10) / 10;
		bottomAvgConceded5 = (float) Math.round(bottomAvgConceded5 * 10) / 10;
		bottomAvgScored10 = (float) Math.round(bottomAvgScored10 * 10) / 10;
		bottomAvgConceded10 = (float) Math.round(bottomAvgConceded10 * 10) / 10;
		
		avgWinA5 = (float) Math.round(avgWinA5 * 10) / 10;
		avgLooseB5 = (float) Math.round(avgLooseB5 * 10) / 10;
		
		// The has flags turn false only when a list is empty; createStatsTable then shows the NA
		// text instead of the computed average.
		final TeamStats statsA = new TeamStats();
		statsA.hasRecent5Scored = topCount != 0;
		statsA.hasRecent10Scored = topCount != 0;
		statsA.hasRecent5Conceded = topCount != 0;
		statsA.hasRecent10Conceded = topCount != 0;
		statsA.hasHeadToHeadScored = combinedCount != 0;
		statsA.hasHeadToHeadConceded = combinedCount != 0;
		statsA.recent5Scored = Float.toString(avgA5);
		statsA.recent10Scored = Float.toString(avgA10);
		// Team A's conceded averages are the points its opponents scored in its games.
		statsA.recent5Conceded = Float.toString(avgB5);
		statsA.recent10Conceded = Float.toString(avgB10);
		statsA.headToHeadScored = Float.toString(avgWinA5);
		statsA.headToHeadConceded = Float.toString(avgLooseB5);
		
		// Team B mirrors team A; its head-to-head scored value is B's points and its conceded
		// value is A's points.
		final TeamStats statsB = new TeamStats();
		statsB.hasRecent5Scored = bottomCount != 0;
		statsB.hasRecent10Scored = bottomCount != 0;
		statsB.hasRecent5Conceded = bottomCount != 0;
		statsB.hasRecent10Conceded = bottomCount != 0;
		statsB.hasHeadToHeadScored = combinedCount != 0;
		statsB.hasHeadToHeadConceded = combinedCount != 0;
		statsB.recent5Scored = Float.toString(bottomAvgScored5);
		statsB.recent10Scored = Float.toString(bottomAvgScored10);
		statsB.recent5Conceded = Float.toString(bottomAvgConceded5);
		statsB.recent10Conceded = Float.toString(bottomAvgConceded10);
		// The two head-to-head averages are swapped between the teams, so what one scored is the
		// other's conceded.
		statsB.headToHeadScored = Float.toString(avgLooseB5);
		statsB.headToHeadConceded = Float.toString(avgWinA5);
		
		// Index 0 is team A, meaning the home team, and index 1 team B, as buildAnalysisViews
		// reads them.
		return new TeamStats[] { statsA, statsB };
	}
	
	/**
	 * 불러온 분석 자료로 화면 구성.
	 */
	static void buildAnalysisViews(AnalysisFragment fragment) {
		// Without an activity nothing is inflated and no view is touched.
		final FragmentActivity activity = fragment.getActivity();
		if (activity == null) {
			return;
		}
		
		TableLayout basicLayout = (TableLayout) fragment.scrollView.findViewById(R.id.detail_analysis_scroll_basic);
		// Clearing first means running this again replaces the tables instead of stacking a second
		// copy under the first.
		basicLayout.removeAllViews();
		
		final FragmentActivity hostActivity = fragment.getActivity();
		View basicView;
		if (hostActivity == null) {
			basicView = null;
		} else {
			// The basic table is filled row by row before it is added to the screen further down.
			basicView = hostActivity.getLayoutInflater().inflate(R.layout.detail_analysis_basic_layout, null);
			Context baseContext = hostActivity.getBaseContext();
			TableLayout basicTable = (TableLayout) basicView.findViewById(R.id.detail_analysis_basic);
			// Labels are read by index 0 to 7, so this array needs at least eight entries.
			String[] labels = fragment.resources.getStringArray(R.array.ananlyseListLabelArray);
			AnalysisSummary summary = fragment.matchData.summary;
			
			// 좌우 35%, 가운데 25% 비율로 열 너비 설정.
			int childCount = basicTable.getChildCount();
			// Side columns get 32.5% of the display width and the middle 25%; on a 1080 px display
			// that is 351, 270 and 351 px. Only rows with more than two children are adjusted.
			int width = hostActivity.getWindowManager().getDefaultDisplay().getWidth();
			int sideWidth = (int) (width * 0.325F);
			int centerWidth = (int) (width * 0.25F);
			for (int i = 0; i < childCount; i++) {
				TableRow row = (TableRow) basicTable.getChildAt(i);
				if (2 < row.getChildCount()) {
					row.getChildAt(0).getLayoutParams().width = sideWidth;
					row.getChildAt(1).getLayoutParams().width = centerWidth;
					row.getChildAt(2).getLayoutParams().width = sideWidth;
				}
			}
			
			final boolean korean = "ko".equals(Locale.getDefault().getLanguage());
			((TextView) basicTable.findViewById(R.id.analysis_header).findViewById(R.id.title_header))
					.setText(labels[0]);
			
			// 순위
			View standingsRow = basicTable.findViewById(R.id.analysis_standings);
			// The standings row is hidden when there is no summary or when either rank stays blank
			// after the fallback.
			if (summary == null) {
				standingsRow.setVisibility(View.GONE);
			} else {
				String homeRank;
				if (StringUtils.isBlank(summary.homeRank)) {
					// A blank server rank falls back to the ranking passed in the fragment
					// arguments.
					homeRank = fragment.homeRanking;
				} else {
					homeRank = summary.homeRank;
				}
				String awayRank;
				if (StringUtils.isBlank(summary.awayRank)) {
					awayRank = fragment.awayRanking;
				} else {
					awayRank = summary.awayRank;
				}
				if (!StringUtils.isBlank(homeRank) && !StringUtils.isBlank(awayRank)) {
					TextView homeText = (TextView) standingsRow.findViewById(R.id.home_standings);
					// In Korean the position suffix is appended; in other languages the rank text
					// is shown as is.
					if (korean) {
						homeText.setText(StringUtils.isBlank(homeRank) ? ""
								: homeRank + fragment.resources.getString(R.string.pos_postfix));
					} else {
						homeText.setText(homeRank);
					}
					homeText.setTypeface(fragment.typeface);
					((TextView) standingsRow.findViewById(R.id.title_standings)).setText(labels[1]);
					TextView awayText = (TextView) standingsRow.findViewById(R.id.away_standings);
					if (korean) {
						awayText.setText(StringUtils.isBlank(awayRank) ? ""
								: awayRank + fragment.resources.getString(R.string.pos_postfix));
					} else {
						awayText.setText(awayRank);
					}
					awayText.setTypeface(fragment.typeface);
				} else {
					standingsRow.setVisibility(View.GONE);
				}
			}
			
			// 시즌 전적
			View seasonRow = basicTable.findViewById(R.id.analysis_season_record);
			// The season row needs all four win and loss values; draws are passed on without a
			// check, and FormAndAnalysisFactory formats the text per sport.
			if (summary == null) {
				seasonRow.setVisibility(View.GONE);
			} else if (!StringUtils.isBlank(summary.homeWins) && !StringUtils.isBlank(summary.homeLosses)
					&& !StringUtils.isBlank(summary.awayWins) && !StringUtils.isBlank(summary.awayLosses)) {
				TextView homeText = (TextView) seasonRow.findViewById(R.id.home_season_record);
				homeText.setText(FormAndAnalysisFactory.formatSeasonRecord(fragment.sport, fragment.resources,
						summary.homeWins, summary.homeLosses, summary.homeDraws));
				homeText.setTypeface(fragment.typeface);
				((TextView) seasonRow.findViewById(R.id.title_season_record)).setText(labels[2]);
				TextView awayText = (TextView) seasonRow.findViewById(R.id.away_season_record);
				awayText.setText(FormAndAnalysisFactory.formatSeasonRecord(fragment.sport, fragment.resources,
						summary.awayWins, summary.awayLosses, summary.awayDraws));
				awayText.setTypeface(fragment.typeface);
			} else {
				seasonRow.setVisibility(View.GONE);
			}
			
			// 이전 경기
			View previousRow = basicTable.findViewById(R.id.analysis_previous);
			LinearLayout homePrevious = (LinearLayout) previousRow.findViewById(R.id.home_previous);
			// The factory builds a row of at most five result items and also stores the summary
			// text as the layout's tag, which is read back for the label next to it.
			LinearLayout homePreviousResults = FormAndAnalysisFactory.buildFormLayout(baseContext,
					fragment.matchData.getHomePreviousResults(), 5, fragment.sport);
			TextView homePreviousText = (TextView) homePrevious.findViewById(R.id.home_previous_text);
			homePreviousText.setTypeface(fragment.typeface);
			// The tag is cast to CharSequence, so buildFormLayout must tag its layout with text.
			homePreviousText.setText((CharSequence) homePreviousResults.getTag());
			homePrevious.addView(homePreviousResults);
			((TextView) previousRow.findViewById(R.id.title_previous)).setText(labels[3]);
			LinearLayout awayPrevious = (LinearLayout) previousRow.findViewById(R.id.away_previous);
			LinearLayout awayPreviousResults = FormAndAnalysisFactory.buildFormLayout(baseContext,
					fragment.matchData.getAwayPreviousResults(), 5, fragment.sport);
			TextView awayPreviousText = (TextView) awayPrevious.findViewById(R.id.away_previous_text);
			awayPreviousText.setTypeface(fragment.typeface);
			awayPreviousText.setText((CharSequence) awayPreviousResults.getTag());
			awayPrevious.addView(awayPreviousResults);
			
			// 최근 5경기
			View recentRow = basicTable.findViewById(R.id.analysis_recent_5);
			// Same pattern as the previous-match row, using the recent results of each team.
			LinearLayout homeRecent = (LinearLayout) recentRow.findViewById(R.id.home_recent_5);
			LinearLayout homeRecentResults = FormAndAnalysisFactory.buildFormLayout(baseContext,
					fragment.matchData.getHomeRecentResults(), 5, fragment.sport);
			TextView homeRecentText = (TextView) homeRecent.findViewById(R.id.home_recent_5_text);
			homeRecentText.setText((CharSequence) homeRecentResults.getTag());
			homeRecentText.setTypeface(fragment.typeface);
			homeRecent.addView(homeRecentResults);
			((TextView) recentRow.findViewById(R.id.title_recent_5)).setText(labels[4]);
			LinearLayout awayRecent = (LinearLayout) recentRow.findViewById(R.id.away_recent_5);
			LinearLayout awayRecentResults = FormAndAnalysisFactory.buildFormLayout(baseContext,
					fragment.matchData.getAwayRecentResults(), 5, fragment.sport);
			TextView awayRecentText = (TextView) awayRecent.findViewById(R.id.away_recent_5_text);
			awayRecentText.setText((CharSequence) awayRecentResults.getTag());
			awayRecentText.setTypeface(fragment.typeface);
			awayRecent.addView(awayRecentResults);
			
			// 야구 선발 투수 정보
			View probableRow = basicTable.findViewById(R.id.analysis_probable);
			// The three pitcher rows are shown together for baseball when both pitcher names are
			// present; otherwise all three are hidden.
			View pitcherRecordRow = basicTable.findViewById(R.id.analysis_pitcher_record);
			View eraRow = basicTable.findViewById(R.id.analysis_era);
			if ("baseball".equals(fragment.sport) && summary != null && !TextUtils.isEmpty(summary.homePitcher)
					&& !TextUtils.isEmpty(summary.awayPitcher)) {
				probableRow.setVisibility(View.VISIBLE);
				pitcherRecordRow.setVisibility(View.VISIBLE);
				eraRow.setVisibility(View.VISIBLE);
				TextView homeProbable = (TextView) probableRow.findViewById(R.id.home_probable);
				homeProbable.setText(nullToEmpty(summary.homePitcher));
				((TextView) probableRow.findViewById(R.id.title_probable)).setText(labels[5]);
				TextView awayProbable = (TextView) probableRow.findViewById(R.id.away_probable);
				awayProbable.setText(nullToEmpty(summary.awayPitcher));
				// On phones the names are scaled to 90% width so long names fit in the side
				// columns.
				if (!fragment.isTablet) {
					homeProbable.setTextScaleX(0.9F);
					awayProbable.setTextScaleX(0.9F);
				}
				TextView homePitcherRecord = (TextView) pitcherRecordRow.findViewById(R.id.home_pitcher_record);
				homePitcherRecord.setText(nullToEmpty(summary.homePitcherRecord));
				homePitcherRecord.setTypeface(fragment.typeface);
				((TextView) pitcherRecordRow.findViewById(R.id.title_pitcher_record)).setText(labels[6]);
				TextView awayPitcherRecord = (TextView) pitcherRecordRow.findViewById(R.id.away_pitcher_record);
				awayPitcherRecord.setText(nullToEmpty(summary.awayPitcherRecord));
				awayPitcherRecord.setTypeface(fragment.typeface);
				TextView homeEra = (TextView) eraRow.findViewById(R.id.home_era);
				homeEra.setText(nullToEmpty(summary.homeEra));
				homeEra.setTypeface(fragment.typeface);
				((TextView) eraRow.findViewById(R.id.title_era)).setText(labels[7]);
				TextView awayEra = (TextView) eraRow.findViewById(R.id.away_era);
				awayEra.setText(nullToEmpty(summary.awayEra));
				awayEra.setTypeface(fragment.typeface);
			} else {
				probableRow.setVisibility(View.GONE);
				pitcherRecordRow.setVisibility(View.GONE);
				eraRow.setVisibility(View.GONE);
			}
		}
		
		// basicView is null only when the activity is gone, and then nothing is added.
		if (basicView != null) {
			basicLayout.addView(basicView);
		}
		
		// 팀 스탯 테이블
		if ("soccer".equals(fragment.sport) || "baseball".equals(fragment.sport) || "basketball".equals(fragment.sport)
				|| "handball".equals(fragment.sport) || "amfootball".equals(fragment.sport)
				|| "hockey".equals(fragment.sport) || "volleyball".equals(fragment.sport)) {
			Resources res = fragment.getResources();
			// The sport decides the header texts: index 0 titles the scored table and index 1 the
			// conceded table.
			int[] titleIds = ScoreUtils.getAverageLabelIds(fragment.sport);
			int scoredTitleId = titleIds[0];
			int concededTitleId = titleIds[1];
			// With a null result both stats are null, createStatsTable returns null, and neither
			// table is added.
			TeamStats[] stats = computeAverages(fragment.matchData, fragment.homeTeam, fragment.awayTeam);
			TeamStats homeStats;
			if (stats == null) {
				homeStats = null;
			} else {
				homeStats = stats[0];
			}
			TeamStats awayStats;
			if (stats == null) {
				awayStats = null;
			} else {
				awayStats = stats[1];
			}
			// The true flag selects scored averages for the first table; the second call passes
			// false for conceded averages, and both reuse the same three row labels.
			TableLayout scoredTable = fragment.createStatsTable(res.getString(scoredTitleId),
					new String[] { res.getString(R.string.average_confrontated_5),
							res.getString(R.string.average_recently_5),
							res.getString(R.string.average_recently_10) }, homeStats, awayStats, true);
			if (scoredTable != null) {
				basicLayout.addView(scoredTable);
			}
			// A transparent gap of the vertical margin height keeps the two stats tables apart.
			ScoreUtils.addColoredSeparator(activity, scoredTable,
					res.getDimensionPixelSize(R.dimen.detail_vertical_margin), android.R.color.transparent);
			TableLayout concededTable = fragment.createStatsTable(res.getString(concededTitleId),
					new String[] { res.getString(R.string.average_confrontated_5),
							res.getString(R.string.average_recently_5),
							res.getString(R.string.average_recently_10) }, homeStats, awayStats, false);
			if (concededTable != null) {
				basicLayout.addView(concededTable);
			}
		}
	}
	
	/**
	 * HTTP 요청을 보내 데이터 불러오는 메소드.
	 */
	private void loadAnalysis() {
	    // Without an activity no request is sent and the refresh indicator is stopped so it does
	    // not keep spinning.
	    final FragmentActivity activity = getActivity();
	    if (activity == null) {
	        stopRefreshing();
	        return;
	    }
		
		// The server request carries the sport, both team identifiers, the match number and start
		// time as query values.
		final Map params = new HashMap();
		params.put("item", sport);
		params.put("homeTeam", homeTeam);
		params.put("awayTeam", awayTeam);
		params.put("number", matchNumber);
		params.put("startDateTime", startDateTime);
		
		// Runs before the request is started.
		notifyControllerReady();
		
		// The response and error listeners receive this fragment, so results land back in its
		// fields and views.
		RequestManager.getInstance(activity.getBaseContext()).getCached("/analyse.json", params,
				new RankingResponseListener(this), new RankingErrorListener(this));
	}
	
	/**
	 * Shared click handler that is given this fragment.
	 */
	public View.OnClickListener clickListener = new AnalyseClickListener(this);
	
	// 자식 클래스 구현 메소드.
	@Override
	public final void loadData() {
		// Connects the scroll view to the menu scrolling behaviour; it does not start a request
		// itself.
		attachViewMenuScroll(scrollView);
	}
	
	@Override
	protected final View getContentView() {
		return scrollView;
	}
	
	@Override
	public final void refresh() {
		// A refresh sends the analysis request again via loadAnalysis.
		loadAnalysis();
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {
		
		// Without an activity no view is created and null is returned.
		final FragmentActivity activity = getActivity();
		if (activity == null) {
			return null;
		}
		
		resources = activity.getResources();
		
		// Pixel sizes are computed here because createStatsTable reads them for every cell it
		// builds.
		this.dividerHeight = DensityUtils.dpToPx(activity, 0.5f);
		this.smallPadding = DensityUtils.dpToPx(activity, 2.0f);
		
		this.innerPadding = activity.getResources().getDimensionPixelSize(R.dimen.detail_list_inner_padding);
		this.innerPadding2 = activity.getResources().getDimensionPixelSize(R.dimen.detail_list_inner_padding_2);	
		
		isTablet = ScoreUtils.isTablet(getActivity());
		
		// Assumes the fragment was created with an arguments bundle; a missing bundle fails on the
		// first getString.
		final Bundle data = getArguments();
		this.sport = data.getString("item");
		this.matchNumber = data.getString("number");
		this.league = data.getString("league");
		this.leagueName = data.getString("leagueName");
		this.homeTeam = data.getString("homeTeam");
		this.awayTeam = data.getString("awayTeam");
		this.homeTeamName = data.getString("homeTeamName");
		this.awayTeamName = data.getString("awayTeamName");
		this.homeRanking = data.getString("homeRanking");
		this.awayRanking = data.getString("awayRanking");
		this.type = data.getString("type");
		this.startDateTime = data.getString("startDateTime");
		
		// The scroll view must be looked up before loadAnalysis, since the tables are later added
		// inside it.
		rootView = inflater.inflate(R.layout.detail_analysis, container, false);
		scrollView = (ScrollEventView) rootView.findViewById(R.id.analysis_scroll);
		
		// Typeface shared by every numeric cell in both the basic and the stats tables.
		typeface = ScoreUtils.getRobotoTypeface(getActivity(), false);
	
		// The request starts before padding is set, so the padding below is in place before data
		// arrives on a later UI pass.
		loadAnalysis();
		
		final int headerHeight = getHeaderOffset();
		
		// When CryptoUtils.isLandscape is false, a DelayedReloadRunnable is posted and the content
		// is pushed below the header offset; otherwise only the bottom padding is applied.
		if (!CryptoUtils.isLandscape(getActivity())) {
			activity.runOnUiThread(new DelayedReloadRunnable(this));
			// 뷰 전체 마진.
			scrollView.setPadding(0, headerHeight, 0,
					getResources().getDimensionPixelSize(R.dimen.padding_listview_bottom));
		} else {
			// 뷰 전체 마진.
			scrollView.setPadding(0, 0, 0,
					getResources().getDimensionPixelSize(R.dimen.padding_listview_bottom));
		}
		
		// Wires pull-to-refresh on the root view, with 0 as its offset argument.
		setupSwipeRefresh(rootView, 0);
		
		return rootView;
	}
}
