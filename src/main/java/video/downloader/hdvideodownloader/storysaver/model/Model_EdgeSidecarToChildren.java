package video.downloader.hdvideodownloader.storysaver.model;

import java.util.List;

/** The children of a carousel post. */
public class Model_EdgeSidecarToChildren {
    private List<Model_Edge> edges;

    public List<Model_Edge> getEdges() {
        return edges;
    }
}
