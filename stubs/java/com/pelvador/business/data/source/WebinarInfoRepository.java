package com.pelvador.business.data.source;

/**
 * Stand-in for the live SDK's webinar repository (see com.pelvador.business.PelvadorSDK for why):
 * hands every request to its remote source.
 */
public class WebinarInfoRepository implements WebinarInfoDataSource {
    private static WebinarInfoRepository INSTANCE;
    private final WebinarInfoDataSource mRemote;

    private WebinarInfoRepository(WebinarInfoDataSource remote) {
        mRemote = remote;
    }

    public static synchronized WebinarInfoRepository getInstance(WebinarInfoDataSource remote) {
        if (INSTANCE == null) {
            INSTANCE = new WebinarInfoRepository(remote);
        }
        return INSTANCE;
    }

    @Override
    public void getWatchWebinarInfo(String webinarId, String name, String email, String key, String userId, String pass,
                                    LoadWebinarInfoCallback callback) {
        mRemote.getWatchWebinarInfo(webinarId, name, email, key, userId, pass, callback);
    }
}
