/*
 * Static helpers that read and match bytes held in a chain of okio buffer segments. Whenever a
 * position reaches its segment's limit, they move on to segment.next. rangeEquals compares an
 * array against bytes that may span segments, and readUtf8Line consumes one line whose newline
 * index the caller supplies. select walks an Options trie over the buffer's unread bytes and
 * treats arriving back at the head segment as the end of input.
 */
package app.bytes;

import java.io.EOFException;

import kotlin.text.Charsets;
import kotlin.jvm.internal.Intrinsics;
import okio.Buffer;
import okio.Options;
import okio.Segment;

public abstract class ByteUtil {

    public static final byte[] HEX_DIGITS = "0123456789abcdef".getBytes(Charsets.UTF_8);

    /**
     * Compares bytes[1] up to bytesLimit (exclusive) with the bytes starting at segmentPos;
     * bytes[0] is never checked here. Running past the last segment fails the null check instead
     * of returning false.
     */
    public static final boolean rangeEquals(Segment segment, int segmentPos, byte[] bytes, int bytesLimit) {
        int segmentLimit = segment.limit;
        byte[] data = segment.data;

        for (int i = 1; i < bytesLimit; i++) {
            if (segmentPos == segmentLimit) {
                segment = segment.next;
                Intrinsics.checkNotNull(segment);
                segmentPos = segment.pos;
                segmentLimit = segment.limit;
                data = segment.data;
            }

            if (data[segmentPos] != bytes[i]) {
                return false;
            }

            segmentPos += 1;
        }

        return true;
    }

    /**
     * newline is the index of the line feed. If the byte before it is 13 (carriage return), both
     * are dropped: for bytes a, b, CR, LF with newline 3, two bytes are read as the line and two
     * are skipped. The newline > 0 test keeps getByte off index -1.
     */
    public static final String readUtf8Line(Buffer bufferedSource, long newline) throws EOFException {
        String line;
        Intrinsics.checkNotNullParameter(bufferedSource, "<this>");
        if (newline > 0) {
            long beforeNewline = newline - 1;
            if (bufferedSource.getByte(beforeNewline) == 13) {
                line = bufferedSource.readString(beforeNewline, Charsets.UTF_8);
                bufferedSource.skip(2L);
                return line;
            }
        }
        line = bufferedSource.readString(newline, Charsets.UTF_8);
        bufferedSource.skip(1);
        return line;
    }

    /**
     * Returns one of four results: the index of the option the buffer starts with; on a mismatch,
     * the last shorter option matched so far; -1 when none matched; or -2 when selectTruncated is
     * set and the input ended before the walk finished.
     */
    public static final int select(Buffer bufferedSource, Options options, boolean selectTruncated) {
        Intrinsics.checkNotNullParameter(bufferedSource, "<this>");
        Intrinsics.checkNotNullParameter(options, "options");

        Segment head = bufferedSource.head;
        if (head == null) {
            // -2 when a truncated match is acceptable, -1 for end of input
            return selectTruncated ? -2 : -1;
        }

        Segment source = head;
        byte[] data = head.data;
        int pos = head.pos;
        int limit = head.limit;

        int triePos = 0;
        int selectChoice = -1;

        outer:
        while (true) {
            // Each node begins with two ints: node, then the option that ends at this node (or
            // -1). A negative node marks a scan of -node bytes, and a non-negative node marks a
            // choice among node bytes.
            int[] trie = options.getTrie$okio();
            int node = trie[triePos];
            int nodeChoice = trie[triePos + 1];
            triePos += 2;
            if (nodeChoice != -1) {
                selectChoice = nodeChoice;
            }

            // source is null once every buffered byte was consumed; the choice at this node is
            // already recorded.
            if (source == null) {
                break;
            }

            int nextNode;
            int nextPos;
            if (node < 0) {
                // Scan node: every byte of the prefix must match in order.
                int prefixLimit = triePos + (-node);
                while (true) {
                    nextPos = pos + 1;
                    // Masking turns the signed byte into 0..255 so it can equal the trie's ints.
                    int b = data[pos] & 0xff;
                    int nextTriePos = triePos + 1;
                    if (b != trie[triePos]) {
                        return selectChoice; // Mismatch
                    }
                    boolean isLastByteOfPrefix = nextTriePos == prefixLimit;

                    if (nextPos == limit) {
                        source = source.next;
                        Intrinsics.checkNotNull(source);
                        nextPos = source.pos;
                        limit = source.limit;
                        data = source.data;
                        // Being back at head means the input is exhausted; ending mid-prefix is a
                        // truncated match.
                        if (source == head) {
                            if (!isLastByteOfPrefix) {
                                break outer; // Input ended inside the prefix
                            }
                            source = null;
                        }
                    }

                    if (isLastByteOfPrefix) {
                        nextNode = trie[nextTriePos];
                        break; // Prefix fully matched
                    }
                    pos = nextPos;
                    triePos = nextTriePos;
                }
            } else {
                // Select node: one of `node` alternative bytes must match.
                nextPos = pos + 1;
                int b = data[pos] & 0xff;
                // With node = 2 the entries are two bytes and then two next values, so a match at
                // the second byte reads trie[triePos + 2].
                int selectLimit = triePos + node;
                while (true) {
                    if (triePos == selectLimit) {
                        return selectChoice; // No alternative matched
                    }

                    if (b == trie[triePos]) {
                        nextNode = trie[triePos + node];
                        if (nextPos == limit) {
                            source = source.next;
                            Intrinsics.checkNotNull(source);
                            nextPos = source.pos;
                            limit = source.limit;
                            data = source.data;
                            if (source == head) {
                                source = null; // No more source data
                            }
                        }
                        break; // Character matched, break from char loop
                    }
                    triePos++;
                }
            }

            // A non-negative next value is the matched option's index; a negative one is the
            // negated trie position of the following node.
            if (nextNode >= 0) {
                return nextNode; // We found an exact match for 'bytes'.
            }
            triePos = -nextNode; // Continue the trie walk at the new node value.
            pos = nextPos;
        }

        // The input ran out before a full match.
        if (selectTruncated) {
            return -2;
        }
        return selectChoice;
    }
}
