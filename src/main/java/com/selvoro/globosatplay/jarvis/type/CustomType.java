package com.selvoro.globosatplay.jarvis.type;

import com.apollographql.apollo.api.ScalarType;

/**
 * Each constant links a schema scalar name, from typeName, to the Java class named by className.
 * typeName must match the schema spelling exactly.
 */
public enum CustomType implements ScalarType {
  /**
   *  A field whose value conforms to a color in hexadecimal format. Optionally, we may prefix it with the '#' Symbol.
   */
  COLORHEXADECIMAL {
    public String className() {
      return "java.lang.Object";
    }

    @Override
    public String typeName() {
      return "ColorHexadecimal";
    }
  },
  /**
   *  Date value
   */
  DATE {
    public String className() {
      return "java.util.Date";
    }

    @Override
    public String typeName() {
      return "Date";
    }
  },
  /**
   *  Date and time value
   */
  DATETIME {
    public String className() {
      return "java.util.Date";
    }

    @Override
    public String typeName() {
      return "DateTime";
    }
  },
  /**
   * The ID scalar type represents a unique identifier, often used to refetch an object or as key for a cache.
   */
  ID {
    public String className() {
      return "java.lang.String";
    }

    @Override
    public String typeName() {
      return "ID";
    }
  },
  /**
   * The `JSON` scalar type represents JSON values.
   */
  JSON {
    public String className() {
      return "java.lang.Object";
    }

    @Override
    public String typeName() {
      return "JSON";
    }
  },
  /**
   * A field whose value represents truncated latitude or longitude coordinates
   */
  TRUNCATEDCOORDINATE {
    // Coordinates are carried as strings, which matches the String fields that CoordinatesData
    // writes with this type.
    public String className() {
      return "java.lang.String";
    }

    @Override
    public String typeName() {
      return "TruncatedCoordinate";
    }
  }
}
