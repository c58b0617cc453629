// Stand-in for the outside program that writes the filter users pipe in: puts each argument
// into a Guava Bloom filter of UTF-8 strings and writes it to standard output.
import com.google.common.hash.BloomFilter;
import com.google.common.hash.Funnels;
import java.nio.charset.StandardCharsets;

public class WriteFilter {
    public static void main(String[] args) throws Exception {
        BloomFilter<CharSequence> filter = BloomFilter.create(Funnels.stringFunnel(StandardCharsets.UTF_8), 1000);
        for (String word : args) {
            filter.put(word);
        }
        filter.writeTo(System.out);
    }
}
