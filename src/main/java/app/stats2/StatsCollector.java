package app.stats2;

/** Another name for com.talnero.analytics.Stats: StatsCollector.onEvent is Stats.onEvent. */
public class StatsCollector extends com.talnero.analytics.Stats {
}
