/*
 * Debounces search input. Each search call replaces the pending query and restarts a 100 ms delay,
 * so only the last query in a burst reaches the listener, on the Handler's thread.
 */
package app.widget;

import android.os.Handler;

public class SearchDebouncer implements Runnable
{
    private String pendingQuery;
    private Handler handler;
    private SearchListener listener;

    public SearchDebouncer()
    {
        handler = new Handler();
    }

    public void setListener(SearchListener listener)
    {
        this.listener = listener;
    }

    public void search(String query)
    {
        pendingQuery = query;
        // Removing the earlier post is what drops intermediate queries. For example, "a" followed
        // by "ab" within 100 ms delivers only "ab".
        handler.removeCallbacks(this);
        handler.postDelayed(this, 100);
        // An empty query is posted at once instead, without waiting.
        if(query.equals("")) {
            handler.removeCallbacks(this);
            handler.postDelayed(this, 0);
        }
    }

    @Override
    public void run()
    {
        if(listener != null)
            listener.onSearchQuery(pendingQuery);
    }

    public interface SearchListener
    {
        void onSearchQuery(String query);
    }
}
