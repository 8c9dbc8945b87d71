package infoc.upload;

import model.CacheRecord;

/** The queue's consumer: ConsumerThread hands each record to this client. */
public final class InfocConsumer implements ReportQueue.Consumer<CacheRecord> {
    public final InfocClient client;

    public InfocConsumer(InfocClient client) {
        this.client = client;
    }
}
