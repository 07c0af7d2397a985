package am.mube.presenter.youtube

import am.mube.model.convert.Urls

// An audio address and its format label
object UrlPairMapper: (Urls) -> Pair<String?, String?> {

    override fun invoke(urls: Urls) = urls.id to urls.format
}
