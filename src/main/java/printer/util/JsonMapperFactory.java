package printer.util;

import d.e.a.b.i_2;
import d.e.a.c.s;

public class JsonMapperFactory {


        /**
         * Creates a {@link s} that accepts single quotes and
         * unquoted control characters.
         *
         * @return the {@link s}
         */
        public static s createJsonMapper() {


                // Each call builds a new instance, so callers never share one.
                s mapper = new s();

                /* Accept single-quoted names and strings */
                mapper.a(i_2.a_2.ALLOW_SINGLE_QUOTES, true);

                /* Accept raw control characters inside strings */
                mapper.a(i_2.a_2.ALLOW_UNQUOTED_CONTROL_CHARS, true);

                return mapper;
        }
}
