package app.store.model;

import java.util.List;

/**
 * The track search's answer: the number of results and the matching tracks, best first.
 */
public class ApiModels {

    public int resultCount;
    public List<CategoryResult> results;

    public static class CategoryResult {
        public String trackName;
        public String artistName;
        public String collectionName;
        public String primaryGenreName;
        // ISO date, such as 2001-05-14T07:00:00Z
        public String releaseDate;
        public int trackNumber;
        public int discNumber;
        public int discCount;
    }
}
