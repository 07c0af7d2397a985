package am.mube.model.youtube

// The video API's statistics and content details of a video
data class VideoStatistics(val items: List<Item>?) {

    data class Item(val statistics: Statistics?, val contentDetails: ContentDetails?)

    data class Statistics(val viewCount: Long?)

    data class ContentDetails(val duration: String?)
}
