/*
 * Maps an IDenty row to its stored id string; ContentsLoader drops null results before they reach
 * ContentIdCollector.
 */
package am.mube.player.queue;

import am.mube.model.playlist.IDenty;

import rx.functions.Func1;

final class IdExtractor implements Func1<IDenty, String> {
    public static final IdExtractor INSTANCE;
    static {
        INSTANCE = new IdExtractor();
    }

    @Override
    public final String call(IDenty i) {
        return i.get_id();
    }

}
