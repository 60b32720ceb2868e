package printer.util;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.ObjectMapper;

public class JsonMapperFactory {


        /**
         * Creates a {@link ObjectMapper} that accepts single quotes and
         * unquoted control characters.
         *
         * @return the {@link ObjectMapper}
         */
        public static ObjectMapper createJsonMapper() {


                // Each call builds a new instance, so callers never share one.
                ObjectMapper mapper = new ObjectMapper();

                /* Accept single-quoted names and strings */
                mapper.configure(JsonParser.Feature.ALLOW_SINGLE_QUOTES, true);

                /* Accept raw control characters inside strings */
                mapper.configure(JsonParser.Feature.ALLOW_UNQUOTED_CONTROL_CHARS, true);

                return mapper;
        }
}
