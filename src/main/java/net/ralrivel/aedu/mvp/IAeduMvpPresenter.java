package net.ralrivel.aedu.mvp;

/**
 * Presenter of the framework's MVP: holds its view until release.
 */
public interface IAeduMvpPresenter<V extends IAeduMvpView, M extends IAeduMvpModel> {
	void attachView(V view);
	
	V getView();
	
	M createModel();
	
	/**
	 * Drops the view; called when the activity or fragment that owns the presenter goes away.
	 */
	void release();
}
