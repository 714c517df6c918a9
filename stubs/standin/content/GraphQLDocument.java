/*
 * Stand-in for the content API (no server can be had): a small GraphQL document parser for the
 * content stand-in server. It reads the operations the app sends: operations with variables and
 * defaults, fields with aliases and arguments, fragment spreads, inline fragments, fragment
 * definitions. Values are variables, strings, numbers, booleans, enums, lists and objects.
 */
package standin.content;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Splits a GraphQL document into tokens with one regular expression, then parses the token list by
 * recursive descent. It fills in the operation's type and name, its variable defaults, its
 * selections, and the named fragments with their type conditions.
 */
final class GraphQLDocument {

    /** A selection: a field (name, alias, args, sub-selection), a spread or an inline fragment. */
    static final class Selection {
        String alias;
        String name;
        Map<String, Object> args = new LinkedHashMap<>();
        List<Selection> selections;
        String spread;
        String typeCondition;
    }

    /** A variable reference inside an argument value. */
    static final class Variable {
        final String name;

        Variable(String name) {
            this.name = name;
        }
    }

    String operationType = "query";
    String operationName;
    final Map<String, Object> variableDefaults = new HashMap<>();
    List<Selection> selections;
    final Map<String, String> fragmentTypes = new HashMap<>();
    final Map<String, List<Selection>> fragments = new HashMap<>();

    private static final Pattern TOKEN = Pattern.compile(
            "\\.\\.\\.|[{}():!$\\[\\]=@]|\"(?:[^\"\\\\]|\\\\.)*\"|-?\\d+(?:\\.\\d+)?(?:[eE][+-]?\\d+)?|[A-Za-z_][A-Za-z0-9_]*");
    private final List<String> tokens = new ArrayList<>();
    private int position;

    static GraphQLDocument parse(String text) {
        GraphQLDocument document = new GraphQLDocument();
        Matcher matcher = TOKEN.matcher(text.replaceAll("#[^\\n]*", "").replace(',', ' '));
        while (matcher.find()) {
            document.tokens.add(matcher.group());
        }
        document.parseDefinitions();
        return document;
    }

    private String peek() {
        return position < tokens.size() ? tokens.get(position) : null;
    }

    private String next() {
        if (position >= tokens.size()) {
            throw new IllegalArgumentException("Syntax Error: unexpected end of document");
        }
        return tokens.get(position++);
    }

    private void expect(String token) {
        String found = next();
        if (!found.equals(token)) {
            throw new IllegalArgumentException("Syntax Error: expected " + token + ", found " + found);
        }
    }

    private void parseDefinitions() {
        while (peek() != null) {
            if ("{".equals(peek())) {
                selections = parseSelections();
            } else if ("fragment".equals(peek())) {
                next();
                String name = next();
                expect("on");
                fragmentTypes.put(name, next());
                skipDirectives();
                fragments.put(name, parseSelections());
            } else {
                operationType = next();
                if (!"(".equals(peek()) && !"{".equals(peek())) {
                    operationName = next();
                }
                if ("(".equals(peek())) {
                    parseVariableDefinitions();
                }
                skipDirectives();
                selections = parseSelections();
            }
        }
        if (selections == null) {
            throw new IllegalArgumentException("Syntax Error: no operation in document");
        }
    }

    private void parseVariableDefinitions() {
        expect("(");
        while (!")".equals(peek())) {
            expect("$");
            String name = next();
            expect(":");
            // Variable types are read and thrown away, so no type is checked against the value
            // given.
            skipType();
            if ("=".equals(peek())) {
                next();
                variableDefaults.put(name, parseValue());
            }
        }
        next();
    }

    private void skipType() {
        if ("[".equals(peek())) {
            next();
            skipType();
            expect("]");
        } else {
            next();
        }
        if ("!".equals(peek())) {
            next();
        }
    }

    private void skipDirectives() {
        while ("@".equals(peek())) {
            next();
            next();
            if ("(".equals(peek())) {
                parseArguments(new LinkedHashMap<>());
            }
        }
    }

    private List<Selection> parseSelections() {
        expect("{");
        List<Selection> list = new ArrayList<>();
        while (!"}".equals(peek())) {
            Selection selection = new Selection();
            if ("...".equals(peek())) {
                next();
                if ("on".equals(peek())) {
                    next();
                    selection.typeCondition = next();
                    skipDirectives();
                    selection.selections = parseSelections();
                } else if ("{".equals(peek())) {
                    selection.selections = parseSelections();
                } else {
                    selection.spread = next();
                    skipDirectives();
                }
            } else {
                selection.name = next();
                selection.alias = selection.name;
                if (":".equals(peek())) {
                    next();
                    selection.name = next();
                }
                if ("(".equals(peek())) {
                    parseArguments(selection.args);
                }
                skipDirectives();
                if ("{".equals(peek())) {
                    selection.selections = parseSelections();
                }
            }
            list.add(selection);
        }
        next();
        return list;
    }

    private void parseArguments(Map<String, Object> into) {
        expect("(");
        while (!")".equals(peek())) {
            String name = next();
            expect(":");
            into.put(name, parseValue());
        }
        next();
    }

    private Object parseValue() {
        String token = next();
        switch (token) {
            case "$":
                return new Variable(next());
            case "[": {
                List<Object> list = new ArrayList<>();
                while (!"]".equals(peek())) {
                    list.add(parseValue());
                }
                next();
                return list;
            }
            case "{": {
                Map<String, Object> map = new LinkedHashMap<>();
                while (!"}".equals(peek())) {
                    String key = next();
                    expect(":");
                    map.put(key, parseValue());
                }
                next();
                return map;
            }
            case "true":
                return Boolean.TRUE;
            case "false":
                return Boolean.FALSE;
            case "null":
                return null;
            default:
                if (token.startsWith("\"")) {
                    return token.substring(1, token.length() - 1).replace("\\\"", "\"").replace("\\\\", "\\");
                }
                if (Character.isDigit(token.charAt(0)) || token.charAt(0) == '-') {
                    return token.matches("-?\\d+") ? (Object) Long.parseLong(token) : (Object) Double.parseDouble(token);
                }
                return token;
        }
    }
}
