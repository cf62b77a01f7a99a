package com.norlezo.worldjscore.custom.view;

/**
 * Moves a CustomChartView one progress unit per run toward its target and posts itself again every
 * 10 ms until it arrives. For example, going from 50 to 53 takes three runs, which set 51, 52 and
 * 53.
 */
final class ChartAnimator implements Runnable {
	final CustomChartView chart;

	ChartAnimator(CustomChartView chart) {
		this.chart = chart;
	}

	@Override
	public final void run() {
		if (chart.increasing) {
			chart.step++;
		} else {
			chart.step--;
		}
		final int newProgress = chart.startProgress + chart.step;
		chart.setProgress(newProgress);
		// The test is exact equality. Unit steps from the start value land on the target exactly.
		if (chart.targetProgress == newProgress) {
			chart.invalidate();
		} else {
			chart.handler.postDelayed(chart.animator, 10);
		}
	}
}
